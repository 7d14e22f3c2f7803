/*
 * Handles two kinds of result for a SubscriptionFragment, chosen by kind at construction. Kind 0
 * takes a Boolean verification result: true asks AuthApi for the current user through a
 * PurchaseCompleteCallback, anything else restores the pending button, spinner and dialog. Any
 * other kind takes a User and stores it in App. Both paths stop early once the fragment has no
 * activity.
 */
package app.purchase;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.User;

import app.api.AuthApi;
import app.api.Callback;

/** this class handles the processing result of a purchase request */
public final class SessionResultCallback implements Callback
{
    public final int kind;
    public final SubscriptionFragment fragment;

    public SessionResultCallback(SubscriptionFragment subscriptionFragment, int k)
    {
        kind = k;
        fragment = subscriptionFragment;
    }

    @Override
    public final void onResult(Object object, int resultCode)
    {
        switch (kind)
        {
            // purchase verification result
            case (0):
            {
                    final SubscriptionFragment thsif = fragment;
                    final Boolean result = (Boolean) object;
                    if (thsif.getActivity() == null) {return; }

                    // A null Boolean counts as failure, the same as false.
                    if (result != null && result)
                    {
                        AuthApi.getCurrentUser(new PurchaseCompleteCallback(fragment));
                    }

                    else
                    {
                        fragment.pendingButton.setEnabled(true);
                        fragment.pendingProgressBar.setVisibility(View.GONE);
                        fragment.dismissDialog();
                    }

                    break;
            }

            default:
            {
                final Fragment thsif = fragment;
                // This kind must receive a User or null; any other object makes the cast throw
                // ClassCastException.
                final User user = (User) object;
                if (thsif.getActivity() == null) {return; }

                // This kind never touches the buttons, spinner or dialog; it only updates App.
                if (user != null)
                {
                    App.user = user;
                    App.setUser(App.getAccount());
                }
                break;
            }
        }
    }
}
