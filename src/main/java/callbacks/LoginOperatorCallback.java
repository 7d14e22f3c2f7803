package callbacks;

import android.view.View;

import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.ui.login.LoginOperatorFragment;

import java.util.Arrays;

import app.api.Callback;
import common.ItemClickListener;

/**
 * mode values:
 * 0 - row tap: the tapped operator becomes the selection (the header shifts positions by one)
 * other - Operator[] from OperatorApi2.getOperators: fills the list; null leaves it empty
 */
public final class LoginOperatorCallback implements ItemClickListener, Callback<Operator[]> {
    private final LoginOperatorFragment fragment;
    private final int mode;

    public LoginOperatorCallback(LoginOperatorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onItemClick(int position, View view) {
        int newIndex = position - 1;
        int previousIndex = fragment.selectedIndex;
        if (newIndex != previousIndex) {
            fragment.selectedIndex = newIndex;
            fragment.adapter.selectedIndex = newIndex;
            if (previousIndex > -1) {
                fragment.adapter.notifyItemChanged(previousIndex + 1);
            }
            fragment.adapter.notifyItemChanged(newIndex + 1);
        }
    }

    @Override
    public void onResult(Operator[] result, int statusCode) {
        if (fragment.getActivity() != null && result != null) {
            // The adapter shows this same list, so it is refilled in place.
            fragment.operators.clear();
            fragment.operators.addAll(Arrays.asList(result));
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
