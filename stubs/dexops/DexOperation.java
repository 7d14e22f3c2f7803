package dexops;

/** Stand-in for a dex clean-up step of the app-store delivery library (not served). */
public class DexOperation {
    public final int kind;

    public DexOperation(int kind) {
        this.kind = kind;
    }
}
