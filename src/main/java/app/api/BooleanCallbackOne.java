/*
 * Passes each result on to the wrapped parent callback as a Boolean, with the same status code.
 */
package app.api;

public class BooleanCallbackOne implements Callback {
    public final Callback parent;

    public BooleanCallbackOne(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((Boolean) result, statusCode);
    }
}
