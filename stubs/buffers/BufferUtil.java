package buffers;

/** Stand-in for the image library's byte-buffer helper (private there). */
public final class BufferUtil {

    /** A window on a byte array. */
    public static final class ArrayView {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArrayView(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
