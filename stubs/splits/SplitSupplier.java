package splits;

/** Stand-in for the encoder supplier hook of the app-store delivery library (not served). */
public interface SplitSupplier {
    Object createEncoder();
}
