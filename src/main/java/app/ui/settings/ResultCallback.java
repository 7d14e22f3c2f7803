/*
 * Combines seven completion handlers in one class. Each constructor fixes a kind from 0 to 6
 * together with a typed target and argument, and the callback methods cast these back to the same
 * types. onResult serves the league, live match, live alert, operator and purchase screens.
 * onComplete launches the in-app review flow for a ReviewDialogFragment, and a passes an exception
 * to DataTransportCrashlyticsReportSender.b. Every onResult branch first returns when its fragment
 * has no activity, so a late result does nothing.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.LiveMatchAlert;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.ui.live.LiveFragment;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;
import com.zenrolia.win2win.ui.login.LoginOperatorFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.api.AuthApi;
import app.api.Callback;
import app.live.LiveMatchFragment;
import app.fenlemex.ReviewDialogFragment;
import app.purchase.PackagesFragment;
import app.purchase.PackagesFragment.PurchaseCallback;
import dialog.DialogHelper;
import events.MatchEvent;

/**
 * Shared callback; {@link #kind} selects which screen's result is handled.
 */
public final class ResultCallback implements Callback, c6.h_2,
        com.google.android.gms.tasks.OnCompleteListener {
    /**
     * Set by the constructor: 0 league, 1 live match, 2 live alert, 3 operator, 4 review, 5
     * purchase, 6 the v7.i_2 target. onResult has its own branches for 0 to 3 and a default branch
     * written for the purchase target.
     */
    public final int kind;
    /**
     * Stored as Object. Each branch casts the target and argument back to the pair its constructor
     * accepted.
     */
    public final Object target;
    public final Object argument;


    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        final ReviewDialogFragment fragment = (ReviewDialogFragment) target;
        final ReviewManager manager = (ReviewManager) argument;
        // The review flow needs a live activity, so a detached fragment stops here. A failed task
        // launches nothing.
        if(fragment.getActivity() == null) {
            return;
        }
        if (task.isSuccessful()) {
            // We got the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

            manager.launchReviewFlow(fragment.getActivity(), reviewInfo);
        }
    }

    @Override
    public void a(Exception e) {
        // Passes the stored target and report, together with the exception unchanged.
        DataTransportCrashlyticsReportSender.b((v7.i_2) target, (CrashlyticsReportWithSessionId) argument, e);
    }

    @Override
    public void onResult(Object object, int responseCode) {
        switch (kind) {
            case 0: {
                final LeagueDialogFragment fragment = (LeagueDialogFragment) target;
                final League league = (League) argument;
                // A Boolean true means the league was saved. Null or false falls through to the
                // 500 check, which is the only code that shows an alert.
                Boolean isResultOk = (Boolean) object;
                if(fragment.getActivity() == null) {
                    return;
                }
                if (isResultOk != null && isResultOk) {
                    // The account is updated in memory and persisted through App.setUser. A
                    // RefreshAccount event then announces the change before the sheet closes.
                    App.getAccount().favoriteLeague = league;
                    App.setUser(App.getAccount());
                    EventBus.getDefault().post(new MatchEvent("RefreshAccount"));
                    fragment.dismiss();
                } else if (responseCode == 500) {
                    DialogHelper.showAlert(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), fragment.getContext());
                }
                // Runs on every outcome once the activity check has passed, so the save button can
                // be used again.
                fragment.saveButton.setEnabled(true);
                fragment.progressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                final LiveFragment fragment = (LiveFragment) target;
                final NavController navController = (NavController) argument;
                Match match = (Match) object;
                if(fragment.getActivity() == null) {
                    return;
                }
                // Pops back to liveFragment first (onMessageEvent's pop is ignored while the tab is
                // detached), since the action is defined from that destination.
                if (match != null && navController.getCurrentDestination() != null
                        && (navController.getCurrentDestination().getId() == R.id.liveFragment || navController.popBackStack(R.id.liveFragment, false))) {
                    Bundle bundle = new Bundle();
                    // The match travels to the analysis screen as Gson JSON under "match".
                    bundle.putString("match", new Gson().toJson(match));
                    navController.navigate(R.id.action_liveFragment_to_liveAnalysisPagerFragment, bundle);
                }
                // Loading stops whether or not navigation happened.
                fragment.finishLoading();
                return;
            }
            case 2: {
                final LiveAnalysisPagerFragment fragment = (LiveAnalysisPagerFragment) target;
                final View button = (View) argument;
                LiveMatchAlert alert = (LiveMatchAlert) object;
                if(fragment.getActivity() == null) {
                    return;
                }
                if (alert != null) {
                    // Only the returned alert's id is kept, in a new LiveMatchAlert on the
                    // fragment's match.
                    fragment.match.live.alert = new LiveMatchAlert(alert.id);
                    // The action button lives two levels up, on the grandparent fragment. If that
                    // chain is shorter or the grandparent is of another type, the icon stays
                    // unchanged.
                    Fragment parent = fragment.getParentFragment();
                    if (parent != null) {
                        Fragment grandParent = parent.getParentFragment();
                        if (grandParent instanceof LiveMatchFragment) {
                            ((LiveMatchFragment) grandParent).actionButton.setImageResource(R.drawable.alert_on);
                        }
                    }
                } else if (responseCode == 500) {
                    DialogHelper.showAlert(fragment.getString(R.string.warning), "An error occurred while adding live match alert. Please try again", fragment.getContext());
                }
                // On every outcome past the activity check, loading stops and the tapped button
                // returns to full opacity and is enabled.
                fragment.finishLoading();
                button.setAlpha(1.0f);
                button.setEnabled(true);
                return;
            }
            case 3: {
                final LoginOperatorFragment fragment = (LoginOperatorFragment) target;
                final Operator operator = (Operator) argument;
                Boolean isResultOk = (Boolean) object;
                if(fragment.getActivity() == null) {
                    return;
                }
                if (isResultOk != null && isResultOk) {
                    App.getAccount().operator = operator;
                    App.setUser(App.getAccount());
                    NavController navController = NavHostFragment.findNavController(fragment);
                    // Navigates only from loginOperatorFragment, because NavController.navigate
                    // throws when the current destination has no such action.
                    if (navController.getCurrentDestination() != null
                            && navController.getCurrentDestination().getId() == R.id.loginOperatorFragment) {
                        navController.navigate(R.id.action_loginOperatorFragment_to_loginOddsFormatFragment, null);
                    }
                } else if (responseCode == 500) {
                    DialogHelper.showAlert(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_selecting_a_sportsbook_please_try_again), fragment.getContext());
                }
                // Re-enables saving and hides the progress bar, whether the result was a success
                // or a failure.
                fragment.saveButton.setEnabled(true);
                fragment.saveProgressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                final PurchaseCallback callback = (PurchaseCallback) target;
                final String purchase = (String) argument;
                Boolean isResultOk = (Boolean) object;
                if(callback.fragment.getActivity() == null) {
                    return;
                }
                if (isResultOk != null && isResultOk) {
                    PackagesFragment packagesFragment = callback.fragment;
                    // Refresh the account once every purchase has been processed
                    if (++packagesFragment.processedPurchaseCount >= packagesFragment.pendingPurchaseCount) {
                        AuthApi.getCurrentUser(new CallbackDispatcher(packagesFragment));
                    }
                }
                // The purchase is consumed whether or not the result was true, but not when the
                // fragment is detached.
                callback.fragment.consumeHuaweiPurchase(purchase);
                return;
            }
        }
    }

    public ResultCallback(LeagueDialogFragment target, League argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 0;
    }

    public ResultCallback(PurchaseCallback target, String argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 5;
    }

    public ResultCallback(ReviewDialogFragment target, ReviewManager argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 4;
    }

    public ResultCallback(LoginOperatorFragment target, Operator argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 3;
    }

    public ResultCallback(LiveAnalysisPagerFragment target, View argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 2;
    }

    public ResultCallback(LiveFragment target, NavController argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 1;
    }

    public ResultCallback(v7.i_2 target, CrashlyticsReportWithSessionId argument) {
        this.target = target;
        this.argument = argument;
        this.kind = 6;
    }
}
