/*
 * Relays each result to the parent callback, cast to Boolean, keeping the status code as received.
 */
package app.api;

public class BooleanCallbackFour implements Callback {
    public final Callback parent;

    public BooleanCallbackFour(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((Boolean) result, statusCode);
    }
}
