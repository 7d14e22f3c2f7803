/*
 * Forwards each overridden InputStream call to the wrapped stream field. The three read methods
 * and skip catch IOException, store it in exception and return -1 or 0, while available, close,
 * mark and reset still throw. recycle wipes both fields and queues the wrapper in the static pool,
 * holding the pool's monitor while it does so.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A wrapper for an {@link InputStream} that records read and skip failures instead of
 * throwing them, and that can be returned to a shared pool for reuse.
 */
public class RecyclingInputStream extends InputStream {
    public static final Queue<RecyclingInputStream> pool;
    public InputStream stream;
    public IOException exception;

    static {
        // Reads CharConstants so that class is initialized before the pool.
        char[] chars = CharConstants.CHARS;
        pool = new ArrayDeque<>(0);
    }

    /**
     * After recycle, stream is null, so any call made before a new stream is assigned throws
     * NullPointerException; clearing exception keeps a stale error from showing on the next use.
     */
    public void recycle() {
        exception = null;
        stream = null;
        synchronized (RecyclingInputStream.pool) {
            RecyclingInputStream.pool.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            // A -1 here looks like end of stream, so callers can tell a failure apart only by
            // checking exception afterwards.
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read() {
        try {
            return stream.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }
}
