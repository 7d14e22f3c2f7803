/*
 * Runs when the user confirms deletion in the dialog built by FenleMexClickListener. It marks the
 * fragment busy, disables its list, joins the chosen bet ids into one comma-separated string and
 * sends that string to FenleMexApi.deleteFenleMex with a FenleMexCallback.
 */
package app.fenlemex;

import android.content.DialogInterface;

import com.zenrolia.win2win.ui.fenlemex.FenleMexFragment;

import java.util.ArrayList;

import app.api.FenleMexApi;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FenleMexFragment fragment;
    public final ArrayList ids;

    public DeleteConfirmListener(FenleMexFragment fragment, ArrayList ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        FenleMexFragment fragment = this.fragment;
        ArrayList array = this.ids;
        fragment.onRequestStarted();
        fragment.recyclerView.setEnabled(false);
        // comma-separated list of the bet ids
        StringBuilder stringBuilder = new StringBuilder();
        int size = array.size();
        if (size > 0) {
            int index = 0;
            // Every id but the last gets a trailing comma, and the last is appended bare, so
            // ["4","9","12"] becomes "4,9,12"; an empty list sends "".
            while (index < size - 1) {
                stringBuilder.append((String)array.get(index));
                stringBuilder.append(",");
                ++index;
            }
            stringBuilder.append((String)array.get(size - 1));
        }
        FenleMexApi.deleteFenleMex(stringBuilder.toString(), new FenleMexCallback(fragment, 7));
    }
}
