/*
 * Implements two callback interfaces: apply advances a Cursor by one row and reports whether the
 * cursor now sits on a row, and onResult casts its argument to User and returns.
 */
package app.ui.settings;

import android.database.Cursor;

import app.api.Callback;

import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.account.AccountTwoFactorFragment;

public final class CursorRowHandler implements Callback, k6.n_2.b_2 {
    public static final CursorRowHandler NEXT_ROW = new CursorRowHandler(0);
    public static final CursorRowHandler USER_ROW = new CursorRowHandler(1);

    /**
     * The int argument is ignored, so both shared instances behave the same.
     */
    public CursorRowHandler(int i) {
    }

    public final void onResult(Object obj, int i) {
        User user = (User) obj;
        int i2 = AccountTwoFactorFragment.DEFAULT_INDEX;
    }

    public final Object apply(Object obj) {
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }
}
