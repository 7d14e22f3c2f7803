/*
 * Forwards a FendeTec array and its status unchanged to parent.outer.callback, with no cast
 * because the callback is typed.
 */
package app.api;

import com.zenrolia.win2win.model.FendeTec;

public class WinSlipsCallback implements Callback<FendeTec[]> {

    public final WinSlipsParent parent;

    public WinSlipsCallback(WinSlipsParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(FendeTec[] data, int status) {
        parent.outer.callback.onResult(data, status);
    }

}
