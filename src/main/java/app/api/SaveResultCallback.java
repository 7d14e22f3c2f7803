/*
 * Casts the result to Boolean and forwards it, with the status unchanged, to
 * parent.outer.callback.
 */
package app.api;

public class SaveResultCallback implements Callback {

    public final SaveResultParent parent;

    public SaveResultCallback(SaveResultParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object data, int status) {
        Boolean value = (Boolean) data;
        parent.outer.callback.onResult(value, status);
    }

}
