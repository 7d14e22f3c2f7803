/*
 * Applies the results of five server calls, choosing the branch by the kind set in each
 * constructor. Branches first check that the fragment or dialog still has an activity, then update
 * the shared account, a match's tips or navigation, and finally restore their buttons and progress
 * views. The purchase branch only trusts a purchase once the result is true, then refreshes the
 * user and acknowledges the purchase through the billing client.
 */
package app.ui.settings;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.ui.login.LoginFavoriteOperatorFragment;
import com.zenrolia.win2win.ui.matches.MatchesFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.api.AuthApi;
import app.api.Callback;
import app.purchase.AcknowledgePurchaseListener;
import app.purchase.HuaweiPurchaseCallback;
import app.purchase.PackagesFragment;
import analysis.TipsViewHolder;
import events.MatchEvent;
import dialog.DialogHelper;

/**
 * Applies results for several callback shapes, selected by kind.
 */
public final class ResultDispatcher implements Callback {
    /** 0: BetSheetDialog favorite-bet result 1: TipsViewHolder fenlemex result 2: LoginFavoriteOperatorFragment result 3: MatchesFragment result 4: PackagesFragment purchase result */
    public final int kind;
    /**
     * The object the chosen branch acts on; it is cast back to the constructor's type for that
     * kind.
     */
    public final Object receiver;
    /**
     * The extra constructor value: the bet message, tapped button, chosen operator, NavController
     * or purchase, depending on kind.
     */
    public final Object argument;

    /**
     * Kind 0, with the bet message as the argument. Each target type below has its own kind
     * and argument.
     */
    public ResultDispatcher(BetSheetDialog dialog, String betMsg) {
        this.kind = 0; this.receiver = dialog; this.argument = betMsg;
    }

    public ResultDispatcher(m3TipsHolderGuard unused) {
        // Always throws UnsupportedOperationException, so no instance is ever built from this
        // overload.
        throw new UnsupportedOperationException();
    }

    public ResultDispatcher(TipsViewHolder holder, ImageView button) {
        this.kind = 1; this.receiver = holder; this.argument = button;
    }

    public ResultDispatcher(LoginFavoriteOperatorFragment fragment, Operator operator) {
        this.kind = 2; this.receiver = fragment; this.argument = operator;
    }

    public ResultDispatcher(MatchesFragment fragment, NavController navController) {
        this.kind = 3; this.receiver = fragment; this.argument = navController;
    }

    public ResultDispatcher(PackagesFragment fragment, Purchase purchase) {
        this.kind = 4; this.receiver = fragment; this.argument = purchase;
    }

    @Override
    public void onResult(Object result, int status) {
        switch (kind) {
            case 0: {
                BetSheetDialog dialog = (BetSheetDialog) receiver;
                Boolean success = (Boolean) result;
                if (dialog.getActivity() == null)
                    return;
                if (success != null && success) {
                    // Only a non-null true result stores the bet message, saves the account and
                    // posts a RefreshAccount event before closing the dialog.
                    App.getAccount().favoriteBet = (String) argument;
                    App.setUser(App.getAccount());
                    EventBus.getDefault().post(new MatchEvent("RefreshAccount"));
                    dialog.dismiss();
                } else if (status == 500) {
                    DialogHelper.showAlert(dialog.getString(R.string.warning), dialog.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), dialog.getContext());
                }
                // Every outcome after the activity check restores the save button, including
                // success and unlisted statuses.
                dialog.saveButton.setEnabled(true);
                dialog.saveProgressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                // Twin of ResultCallback2 kind 1 (remove): the added note bet goes on the tapped tip.
                TipsViewHolder holder = (TipsViewHolder) receiver;
                ImageView button = (ImageView) argument;
                FenleMex fenleMex = (FenleMex) result;
                if (fenleMex != null) {
                    // The tapped button is matched by view id; a button matching neither smartWin
                    // nor safeWin is treated as the riskWin button.
                    if (button.getId() == holder.smartWinButton.getId())
                        holder.match.analysis.tips.smartWinFenleMex = fenleMex;
                    else if (button.getId() == holder.safeWinButton.getId())
                        holder.match.analysis.tips.safeWinFenleMex = fenleMex;
                    else
                        holder.match.analysis.tips.riskWinFenleMex = fenleMex;
                    button.setImageResource(R.drawable.analysis_check);
                } else if (status == 400) {
                    // On 400 or 500 the button is deselected and an alert shown; a null result
                    // with another status leaves its selection as it was.
                    button.setSelected(false);
                    DialogHelper.showAlert(holder.context.getString(R.string.warning), holder.context.getString(R.string.the_game_has_started), holder.context);
                } else if (status == 500) {
                    button.setSelected(false);
                    DialogHelper.showAlert(holder.context.getString(R.string.warning), holder.context.getString(R.string.an_error_occurred_while_adding_a_game_to_fenlemex_please_try_again), holder.context);
                }
                // All three progress bars are hidden whichever button was tapped.
                holder.smartWinProgressBar.setVisibility(View.GONE);
                holder.safeWinProgressBar.setVisibility(View.GONE);
                holder.riskWinProgressBar.setVisibility(View.GONE);
                button.setEnabled(true);
                return;
            }
            case 2: {
                LoginFavoriteOperatorFragment fragment = (LoginFavoriteOperatorFragment) receiver;
                Boolean success = (Boolean) result;
                if (fragment.getActivity() == null)
                    return;
                if (success != null && success) {
                    // The operator's name, not the object, is stored in the account before it is
                    // saved.
                    App.getAccount().favoriteOperator = ((Operator) argument).name;
                    App.setUser(App.getAccount());
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // Navigating only from loginFavoriteOperatorFragment keeps the action valid
                    // for the current destination.
                    if (navController.getCurrentDestination() != null
                            && navController.getCurrentDestination().getId() == R.id.loginFavoriteOperatorFragment)
                        navController.navigate(R.id.action_loginFavoriteOperatorFragment_to_loginOddsFormatFragment, null);
                } else if (status == 500) {
                    DialogHelper.showAlert(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_selecting_a_sportsbook_please_try_again), fragment.getContext());
                }
                fragment.saveButton.setEnabled(true);
                fragment.saveProgressBar.setVisibility(View.GONE);
                return;
            }
            case 3: {
                MatchesFragment fragment = (MatchesFragment) receiver;
                NavController navController = (NavController) argument;
                Match match = (Match) result;
                if (fragment.getActivity() == null)
                    return;
                if (match != null && navController.getCurrentDestination() != null
                        && navController.getCurrentDestination().getId() == R.id.matchesFragment) {
                    Bundle bundle = new Bundle();
                    // The match is passed to the analysis screen as a Gson JSON string under
                    // "match".
                    bundle.putString("match", new Gson().toJson(match));
                    navController.navigate(R.id.action_matchesFragment_to_analysisFragment, bundle);
                }
                // Loading ends on every outcome after the activity check, even when the match is
                // null or the destination no longer matches.
                fragment.finishLoading();
                return;
            }
            default: {
                // The purchase counts only once the server has verified it; then the user is
                // fetched again and a new purchase acknowledged.
                PackagesFragment fragment = (PackagesFragment) receiver;
                Purchase purchase = (Purchase) argument;
                Boolean success = (Boolean) result;
                if (fragment.getActivity() == null)
                    return;
                if (success != null && success) {
                    AuthApi.getCurrentUser(new HuaweiPurchaseCallback(fragment));
                    // A purchase already acknowledged is not acknowledged again; on this path the
                    // pending button is not restored here.
                    if (!purchase.isAcknowledged())
                        fragment.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseListener(fragment));
                } else {
                    // Any result other than a non-null true re-enables the pending button, hides
                    // its progress bar and closes the purchase dialog.
                    fragment.pendingButton.setEnabled(true);
                    fragment.pendingProgressBar.setVisibility(View.GONE);
                    fragment.dismissPurchaseDialog();
                }
            }
        }
    }
}
