package app.api;

import com.zenrolia.win2win.model.FenleMex;

/** Passes the result of a repeated request on to the original callback. */
public class NoteBetsCallback implements Callback<FenleMex[]> {
    public final Callback<FenleMex[]> parent;

    public NoteBetsCallback(final Callback<FenleMex[]> parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(FenleMex[] o, int code) {
        parent.onResult((FenleMex[]) o, code);
    }

}
