/*
 * Forwards a Summary array and its status unchanged to parent.outer.callback, with no cast because
 * the callback is typed.
 */
package app.api;

import com.zenrolia.win2win.model.Summary;

public class SummariesCallback implements Callback<Summary[]> {

    public final SummariesParent parent;

    public SummariesCallback(SummariesParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Summary[] data, int status) {
        parent.outer.callback.onResult(data, status);
    }

}
