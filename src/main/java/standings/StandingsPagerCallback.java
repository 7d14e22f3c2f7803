/*
 * Acts both as the API callback that colours standings zones and builds the pager, and as the
 * tab-label strategy for the TabLayoutMediator it creates. onResult assigns colour resources to
 * top-zone and relegation rows of the overall table and stores the result on the fragment's match.
 * It then puts a CoachPagerAdapter carrying that match on the view pager, attaches the tabs and
 * ends the refresh once updateCount reaches createCount.
 */
package standings;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Standings;
import com.zenrolia.win2win.model.StandingsAll;
import com.zenrolia.win2win.ui.standings.StandingsPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.api.Callback;

import app.coach.CoachPagerAdapter;

public final class StandingsPagerCallback implements Callback, TabLayoutMediator.TabConfigurationStrategy {
    public final StandingsPagerFragment fragment;

    /**
     * The int argument is not kept.
     */
    public StandingsPagerCallback(StandingsPagerFragment standingsPagerFragment, int i) {
        this.fragment = standingsPagerFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        StandingsPagerFragment standingsPagerFragment = this.fragment;
        int initialTab = StandingsPagerFragment.initialTab;
        // Labels are set only while the fragment has a context, since getString needs one.
        // Position 0 is Overall, 1 is Home and any other position is Away.
        if (standingsPagerFragment.getContext() != null) {
            if (i == 0) {
                tab.setText(standingsPagerFragment.getString(R.string.Overall));
            } else if (i == 1) {
                tab.setText(standingsPagerFragment.getString(R.string.Home));
            } else {
                tab.setText(standingsPagerFragment.getString(R.string.Away));
            }
        }
    }

    @Override
    public void onResult(Object result, int i) {
        int updatedCount;
        StandingsPagerFragment standingsPagerFragment = this.fragment;
        StandingsAll standingsAll = (StandingsAll) result;
        int initialTab = StandingsPagerFragment.initialTab;
        String lastRelegationData = "";
        // A result arriving after the fragment has left its activity is ignored. A null result
        // still builds the pager, using whatever standings the match already holds.
        if (standingsPagerFragment.getActivity() != null) {
            if (standingsAll != null) {
                int[] topColors = {R.color.colorDarkBlue, R.color.colorOrange, R.color.colorGreen, R.color.colorDarkPurple, R.color.colorLightPurple, R.color.colorLightGreen};
                int[] relegationColors = {R.color.colorRed, R.color.colorGold, R.color.colorYellow};
                Standings[] overall = standingsAll.overall;
                String lastData = lastRelegationData;
                // Walking from the top, colorIndex advances whenever the zone text changes. For
                // example, data "A", "A", "B" then "" gives indices 0, 0 and 1 and stops at the
                // empty entry. Modulo 6 reuses colours after six zones.
                int colorIndex = -1;
                // Colour each distinct zone from the top until an empty or relegation entry
                for (Standings standings : overall) {
                    if (!standings.data.equals("")) {
                        if (standings.data.contains("Relegation")) {
                            break;
                        }
                        if (!standings.data.equals(lastData)) {
                            lastData = standings.data;
                            colorIndex++;
                        }
                        standings.color = topColors[colorIndex % 6];
                    } else {
                        break;
                    }
                }
                // Colour relegation zones from the bottom up
                ArrayList<Standings> reversed = new ArrayList<>(Arrays.asList(standingsAll.overall));
                Collections.reverse(reversed);
                int relegationIndex = -1;
                for (Standings standings : reversed) {
                    if (!standings.data.contains("Relegation")) {
                        break;
                    }
                    if (!standings.data.equals(lastRelegationData)) {
                        lastRelegationData = standings.data;
                        relegationIndex++;
                    }
                    standings.color = relegationColors[relegationIndex % 3];
                }
                // Only the overall table is coloured; the home and away arrays are stored
                // untouched.
                standingsPagerFragment.match.analysis.standings = standingsAll;
            }
            standingsPagerFragment.viewPager.setOffscreenPageLimit(3);
            CoachPagerAdapter coachPagerAdapter = new CoachPagerAdapter(standingsPagerFragment, 5);
            coachPagerAdapter.match = standingsPagerFragment.match;
            standingsPagerFragment.viewPager.setAdapter(coachPagerAdapter);
            new TabLayoutMediator(standingsPagerFragment.tabLayout, standingsPagerFragment.viewPager, new StandingsPagerCallback(standingsPagerFragment, 1)).attach();
            standingsPagerFragment.tabLayout.addOnTabSelectedListener(standingsPagerFragment.tabSelectionListener);
            standingsPagerFragment.tabLayout.selectTab(standingsPagerFragment.tabLayout.getTabAt(0), true);
            // Each result counts once, and the spinner stops and the tabs appear only when the
            // count reaches createCount. For example, with createCount 2 the first result leaves
            // refreshing on and the second ends it.
            updatedCount = standingsPagerFragment.updateCount + 1;
            standingsPagerFragment.updateCount = updatedCount;
            if (updatedCount >= standingsPagerFragment.createCount) {
                standingsPagerFragment.loadStarted = false;
                standingsPagerFragment.swipeRefreshLayout.setRefreshing(false);
                standingsPagerFragment.swipeRefreshLayout.setEnabled(false);
                standingsPagerFragment.tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
