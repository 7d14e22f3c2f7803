/*
 * Relays each result to the parent callback after casting it to Setting, with the same status
 * code.
 */
package app.api;

import com.zenrolia.win2win.model.Setting;

public class SettingCallback implements Callback {
    public final Callback parent;

    public SettingCallback(Callback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result, int statusCode) {
        parent.onResult((Setting)result, statusCode);
    }
}
