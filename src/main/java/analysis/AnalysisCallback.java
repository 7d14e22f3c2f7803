/*
 * Handles the analysis screen's row taps and the result of its analysis request, both against the
 * AnalysisFragment given at construction. A successful result stores the analysis and rebuilds the
 * list adapter. When the response carries a remaining free count, it also updates the toast. For
 * codes 402 and 501 it instead opens the daily-limit dialog. Every result, successful or not,
 * advances the fragment's load counter, and loading ends only when that counter reaches the
 * fragment's load count.
 */
package analysis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.analysis.AnalysisFragment;
import com.google.gson.Gson;

import java.util.Objects;

import app.api.Callback;
import app.odds.OddsFragment;
import app.odds2.OddsFormDialog;
import analysis.AnimationHelper;
import common.ItemClickListener;

public final class AnalysisCallback implements Callback, ItemClickListener {
	@Override
    public void onItemClick(int actionId, View view) {
        AnalysisFragment fragment = this.analysisFragment;
        int defaultZero = AnalysisFragment.DEFAULT_ZERO;
        Objects.requireNonNull(fragment);
        // Action 0 opens the odds sheet; action 2 passes the match to the form dialog as Gson JSON
        // under the "match" key; any other action id does nothing.
        if (actionId == 0) {
			OddsFragment dialog = OddsFragment.newInstance(fragment.match);
		    dialog.show(fragment.getChildFragmentManager(), dialog.getTag());

		} else if (actionId == 2) {
			final Match match = fragment.match;
			OddsFormDialog popOutDialog = new OddsFormDialog();
			Bundle dialogArgs = new Bundle();
			dialogArgs.putString("match", new Gson().toJson(match));
			popOutDialog.setArguments(dialogArgs);
			popOutDialog.show(fragment.getChildFragmentManager(), popOutDialog.getTag());

		}
    }

    @Override
    public void onResult(Object result, int code) {
        AnalysisData data = (AnalysisData) result;
        AnalysisFragment fragment = this.analysisFragment;
        int defaultZero = AnalysisFragment.DEFAULT_ZERO;
        // A result arriving after the fragment has lost its activity is dropped entirely,
        // including the counter step below.
        if (fragment.getActivity() != null) {
            if (data != null) {
                fragment.match.analysis = data.data;
                // The account's remaining count is only updated and saved when the response
                // carries it; the toast uses the singular text for exactly 1 and the formatted
                // text otherwise, e.g. 3 yields the plural string with 3 filled in.
                if (data.analyses != null) {
                    App.getAccount().analyses = data.analyses;
                    App.setUser(App.getAccount());
                    if (App.getAccount().analyses == 1) {
                        TextView textView = fragment.toastText;
                    StringBuilder builder = new StringBuilder();
                        builder.append("\u26a0\ufe0f");
                        builder.append(" ");
                        builder.append(fragment.getString(R.string._1_free_game_analysis_remain_for_today));
                        textView.setText(builder.toString());
                    } else {
                        TextView toastTextView = fragment.toastText;
                        StringBuilder warningBuilder = new StringBuilder();
                        warningBuilder.append("\u26a0\ufe0f");
                        warningBuilder.append(" ");
                        warningBuilder.append(String.format(fragment.getString(R.string.free_game_analyses_remain_for_today), App.getAccount().analyses));
                        toastTextView.setText(warningBuilder.toString());
								}

                    // fade the toast in, then out again after a delay
                    AnimationHelper.animate(fragment.toastLayout, View.ALPHA, new float[]{1.0F}, 500L, 0L);
                    // Both animators start now: the fade-in runs from 0 to 500 ms, the fade-out
                    // waits 5500 ms, so the toast stays fully shown for about 5 s and is gone at
                    // 6000 ms.
                    AnimationHelper.animate(fragment.toastLayout, View.ALPHA, new float[]{0.0F}, 500L, 5500L);



                }

                AnalysisAdapter adapter = new AnalysisAdapter(fragment.match, fragment.getContext());
                adapter.clickListener = new AnalysisCallback(fragment, 1);
                fragment.tipsAdapter = adapter;
                RecyclerView recyclerView = fragment.recyclerView;
                recyclerView.setAdapter(adapter);
            } else if (code == 402 || code == 501) {
                Match match = fragment.match;
                // Only 501 lets the dialog offer the watch-an-ad option; 402 shows the same dialog
                // without it.
                boolean isWatchEnabled = code == 501;
                DailyLimitDialogFragment dailyDialog = new DailyLimitDialogFragment();
                Bundle dialogArgs = new Bundle();
                dialogArgs.putString("match", new Gson().toJson(match));
                dialogArgs.putBoolean("isWatchEnabled", isWatchEnabled);
                dailyDialog.setArguments(dialogArgs);
                dailyDialog.analysisFragment = fragment;
                dailyDialog.show(fragment.getChildFragmentManager(), dailyDialog.getTag());
            }

            // Pre-increment counts this result first: with a load count of 2, the first result
            // gives 1 and changes nothing, the second gives 2 and ends loading; the menu appears
            // only if an analysis was stored.
            if (++fragment.infoIcon >= fragment.loadCount) {
                fragment.loading = false;
                fragment.swipeRefresh.setRefreshing(false);
                fragment.swipeRefresh.setEnabled(false);
                if (fragment.match.analysis != null) {
                    fragment.menuView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final AnalysisFragment analysisFragment;
    public AnalysisCallback(AnalysisFragment analysisFragment, int index) {
        this.analysisFragment = analysisFragment;
    }

}
