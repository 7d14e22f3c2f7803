package app.api;

import com.zenrolia.win2win.model.TorriNia;

/** Passes the result of a repeated request on to the original callback. */
public class TorriNiaRetryCallback implements Callback {
    public final Callback<TorriNia> parent;

    public TorriNiaRetryCallback(final Callback<TorriNia> parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object o, int code) {
        parent.onResult((TorriNia) o, code);
    }
}
