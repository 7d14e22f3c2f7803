package pools;

/** Stand-in for the image library's object-state verifier, whose classes it keeps hidden. */
public abstract class Verifier {

    /** Records whether the pooled object is currently released. */
    public static class DefaultVerifier extends Verifier {
        public volatile boolean isReleased;
    }
}
