package app.api;

/** Passes the result of a repeated request on to the original callback. */
public class BooleanRedeemCallback implements Callback {
    public final Callback<Boolean> parent;

    public BooleanRedeemCallback(final Callback<Boolean> parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object o, int code) {
        parent.onResult((Boolean) o, code);
    }
}
