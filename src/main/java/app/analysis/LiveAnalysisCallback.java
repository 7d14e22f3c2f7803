/*
 * Handles a server reply for a LiveAnalysisPagerFragment in one of two modes, chosen when the
 * callback is built. In alert mode it stores the returned alert on the fragment's match and
 * switches the alert icon on. In analysis mode it stores the analyses, shows how many free live
 * views remain and builds a fresh LiveAnalysisPagerAdapter for the fragment's pager. If that reply
 * is empty with code 402 or 501, it opens DailyLimitDialog instead. Both modes do nothing while
 * the fragment has no activity; otherwise they end with finishLoading, even when the result is
 * null.
 */
package app.analysis;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveAnalysisData;
import com.zenrolia.win2win.model.LiveMatchAlert;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;
import com.google.gson.Gson;

import app.api.Callback;
import app.live.LiveMatchFragment;

public final class LiveAnalysisCallback implements Callback {

    public final int mode;
    public final LiveAnalysisPagerFragment fragment;

    public LiveAnalysisCallback(LiveAnalysisPagerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 receives a created match alert; any other mode receives live analysis data.
    @Override
    public final void onResult(Object result, int code) {
        if (mode == 0) {
            LiveMatchAlert alert = (LiveMatchAlert) result;
            // Skipped when the fragment is not attached to an activity, since its views and child
            // fragment manager cannot be used then.
            if (fragment.getActivity() != null) {
                if (alert != null) {
                    // Storing the alert on the match makes the next tap delete it. The icon
                    // changes only when the fragment two getParentFragment() levels up is a
                    // LiveMatchFragment.
                    fragment.match.live.alert = alert;
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment != null) {
                        Fragment liveMatchFragment = parentFragment.getParentFragment();
                        if (liveMatchFragment instanceof LiveMatchFragment) {
                            ((LiveMatchFragment) liveMatchFragment).actionButton.setImageResource(R.drawable.alert_on);
                        }
                    }
                }
                fragment.finishLoading();
            }
        } else {
            LiveAnalysisData liveAnalysis = (LiveAnalysisData) result;
            if (fragment.getActivity() != null) {
                if (liveAnalysis != null) {
                    fragment.match.live.analyses = liveAnalysis.data;

                    if (liveAnalysis.liveAnalyses != null) {
                        // The remaining count from the reply replaces the account's value, and the
                        // account is passed back to App.setUser with that new count.
                        App.getAccount().liveAnalyses = liveAnalysis.liveAnalyses;
                        App.setUser(App.getAccount());

                        // A count of exactly 1 uses the singular string. Any other number,
                        // including 0, is formatted into the plural string; for example, 3 puts 3
                        // into that text.
                        if (App.getAccount().liveAnalyses == 1) {
                            fragment.toastText.setText("⚠️ " + fragment.getString(R.string._1_free_live_game_access_remains_for_today));
                        } else {
                            fragment.toastText.setText("⚠️ " + String.format(fragment.getString(R.string.free_live_games_access_remains_for_today), App.getAccount().liveAnalyses));
                        }

                        // Both animators start together: the fade-in takes 500 ms, and the
                        // fade-out waits 5500 ms before its own 500 ms. The toast is therefore
                        // fully shown for about 5 seconds.
                        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(fragment.toastLayout, View.ALPHA, 1).setDuration(500);
                        fadeInAnimator.start();

                        ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.toastLayout, View.ALPHA, 0).setDuration(500);
                        animator.setStartDelay(5500);
                        animator.start();
                    }

                    fragment.viewPager.setSaveEnabled(false);
                    // Keeps up to two pages on each side of the current page created in the pager.
                    fragment.viewPager.setOffscreenPageLimit(2);

                    LiveAnalysisPagerAdapter adapter = new LiveAnalysisPagerAdapter(fragment);

                    adapter.match = fragment.match;
                    adapter.analyses = fragment.match.live.analyses;

                    fragment.viewPager.setAdapter(adapter);

                    // With more than one analysis and a match statusId of 3 or 4, the pager opens
                    // on the second page instead of the first.
                    if (liveAnalysis.data.length > 1 && (fragment.match.statusId == 3 || fragment.match.statusId == 4)) {
                        fragment.viewPager.setCurrentItem(1);
                    }
                } else {
                    // Code 501 opens the dialog with isWatchEnabled true and 402 with it false; an
                    // empty result with any other code only ends loading.
                    if (code == 402 || code == 501) {
                        Match match = fragment.match;
                        boolean isWatchEnabled = code == 501;

                        DailyLimitDialog dialog = new DailyLimitDialog();
                        Bundle args = new Bundle();
                        // The match reaches the dialog as Gson JSON inside the arguments, while
                        // the pager fragment is handed over as a plain field.
                        args.putString("match", new Gson().toJson(match));
                        args.putBoolean("isWatchEnabled", isWatchEnabled);
                        dialog.setArguments(args);
                        dialog.pagerFragment = fragment;
                        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
                    }
                }
                fragment.finishLoading();
            }
        }
    }
}
