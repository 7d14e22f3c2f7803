/*
 * Casts each result to Boolean and forwards it, with the status unchanged, to
 * parent.outer.callback.
 */
package app.api;

public class BooleanCallback implements Callback {

    public final BooleanParent parent;

    public BooleanCallback(BooleanParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object data, int status) {
        Boolean value = (Boolean) data;
        parent.outer.callback.onResult(value, status);
    }

}
