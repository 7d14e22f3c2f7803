/*
 * Supplies ViewPager2 pages, one AnalysisPageFragment per analysis, passing the match, the
 * analysis, the position and the page count as arguments. An empty analyses array still yields one
 * page, whose analysis is serialized as null. analyses must be set before the pager asks for its
 * item count.
 */
package app.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class MatchPagerAdapter extends FragmentStateAdapter {
    public Match match;
    public LiveAnalysis[] analyses;

    public MatchPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return analyses.length == 0 ? 1 : analyses.length ;// number of pages
    }

    @Override
    public Fragment createFragment(int position) {
        // tabCount matches getItemCount; for example, 3 analyses give 3 and none give 1.
        int tabCount = analyses.length == 0 ? 1 : analyses.length ;

        LiveAnalysis tabAnalysis = analyses.length == 0 ? null : analyses[position];
        Fragment fragment = new AnalysisPageFragment();
        Bundle args = new Bundle();
        args.putString("match", new Gson().toJson(match));
        args.putString("analysis", new Gson().toJson(tabAnalysis));
        args.putInt("index", position);
        args.putInt("count", tabCount);

        fragment.setArguments(args);
        return fragment;
    }
}
