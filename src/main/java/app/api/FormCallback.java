package app.api;

import com.zenrolia.win2win.model.Form;

/**
 * Forwards each result to the parent callback cast to Form; the status code is passed on
 * unchanged.
 */
public class FormCallback implements Callback {
    public final Callback parent;

    public FormCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((Form)result, statusCode);
    }
}
