/*
 * Supplies the pages of the live analysis pager, one LiveAnalysisFragment per analysis. Each page
 * gets the match and its analysis as Gson JSON, plus its index and the total page count. Both
 * match and analyses must be set before the pager asks for items.
 */
package app.analysis;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class LiveAnalysisPagerAdapter extends FragmentStateAdapter {

    public Match match;
    public LiveAnalysis[] analyses;

    public LiveAnalysisPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // An empty array still yields one page, and that page's analysis argument is Gson's JSON
        // for null.
        return analyses.length == 0 ? 1 : analyses.length;
    }

    @Override
    public Fragment createFragment(int position) {
        int count = analyses.length == 0 ? 1 : analyses.length;
        Match currentMatch = match;
        LiveAnalysis analysis = analyses.length == 0 ? null : analyses[position];
        Fragment fragment = new LiveAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match", new Gson().toJson(currentMatch));
        bundle.putString("analysis", new Gson().toJson(analysis));
        bundle.putInt("index", position);
        bundle.putInt("count", count);
        fragment.setArguments(bundle);
        return fragment;
    }
}
