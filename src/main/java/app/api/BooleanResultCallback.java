/*
 * Forwards a result, cast to Boolean, and its untouched status to parent.outer.callback; a
 * non-Boolean value throws ClassCastException.
 */
package app.api;

public class BooleanResultCallback implements Callback {

    public final BooleanResultParent parent;

    public BooleanResultCallback(BooleanResultParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object data, int status) {
        Boolean value = (Boolean) data;
        parent.outer.callback.onResult(value, status);
    }

}
