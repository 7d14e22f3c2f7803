/*
 * Supplies ViewPager2 pages whose kind and number depend on the pageType given to the constructor.
 * getItemCount and createFragment switch on the same values, so each counted position maps to a
 * page. Type 0 gives coach lists, 1 form, 2 lineups, 3 odds, 4 referee and 5 standings. Any other
 * type gives one trends page per category in match.analysis.trends. Both methods read match, so it
 * must be assigned before the pager first asks for pages.
 */
package app.coach;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.form.MatchFormFragment;
import app.odds2.OddsFormFragment;
import app.referee.RefereeFragment;
import lineups.LineupsFragment;
import standings.StandingsFragment;
import trends.TrendsFragment;

import com.zenrolia.win2win.model.Category;
import com.zenrolia.win2win.model.CoachData;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class CoachPagerAdapter extends FragmentStateAdapter {

    public final int pageType;
    public Match match;

    public CoachPagerAdapter(@NonNull Fragment fragment, int pageType) {
        super(fragment);
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {
        switch (pageType) {
            case 0:
                // One Head2Head page when coach matches exist, otherwise Home and Away
                CoachData coaches = match.analysis.coaches;
                // For example, coaches present with matches null gives 2 pages, Home and Away.
                // Null coaches gives 1 page whose empty title leads CoachListFragment to show its
                // empty state.
                return coaches == null ? 1 : coaches.matches == null ? 2 : 1;
            case 1:
            case 2:
            case 3:
            case 4:
                return 2;
            case 5:
                return 3;
        }
        // The count comes from the trends array length, and createFragment indexes that same array
        // by position, so every position has a category.
        return match.analysis.trends.length;
    }

    @NonNull
    @Override
    public Fragment createFragment(final int position) {
        switch (pageType) {
            case 0: {
                Match match = this.match;
                CoachData coaches = match.analysis.coaches;
                // This single page matches the count of 1 for missing coach data.
                if (coaches == null) {
                    return CoachListFragment.newInstance(match, "");
                }
                if (position == 0) {
                    return coaches.matches != null ? CoachListFragment.newInstance(match, "Head2Head") : CoachListFragment.newInstance(match, "Home");
                }
                return CoachListFragment.newInstance(match, "Away");
            }
            case 1:
                return position == 0 ? MatchFormFragment.newInstance(this.match, "Home") : MatchFormFragment.newInstance(this.match, "Away");
            case 2: {
                // Position 0 is Home and any other position is Away, the same split used by the
                // other two-page types.
                String title = position != 0 ? "Away" : "Home";
                Match match = this.match;
                Fragment fragment = new LineupsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("match", new Gson().toJson(match));
                bundle.putString("title", title);
                fragment.setArguments(bundle);
                return fragment;
            }
            case 3:
                return position == 0 ? OddsFormFragment.newInstance(this.match, "Home") : OddsFormFragment.newInstance(this.match, "Away");
            case 4:
                return position == 0 ? RefereeFragment.newInstance(this.match, "Home") : RefereeFragment.newInstance(this.match, "Away");
            case 5:
                // Positions 0, 1 and 2 give Overall, Home and Away; getItemCount caps this type at
                // 3 pages.
                return position == 0 ? StandingsFragment.newInstance(this.match, "Overall") : position == 1 ? StandingsFragment.newInstance(this.match, "Home") : StandingsFragment.newInstance(this.match, "Away");
        }
        // This is reached only for a pageType outside 0 to 5.
        Match match = this.match;
        Category category = match.analysis.trends[position];
        Fragment fragment = new TrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match", new Gson().toJson(match));
        // The category is serialized on its own, so TrendsFragment receives both the whole match
        // and the one category for this page.
        bundle.putString("category", new Gson().toJson(category));
        fragment.setArguments(bundle);
        return fragment;
    }
}
