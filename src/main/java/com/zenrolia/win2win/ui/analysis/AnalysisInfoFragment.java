/*
 * Shows the analysis information layout and, on each resume, turns the grandparent
 * MatchHeaderFragment header into a plain "Information" title with a back icon, hiding the match
 * title block and making the menu and action buttons invisible.
 */
package com.zenrolia.win2win.ui.analysis;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import matches.ui.MatchHeaderFragment;

public class AnalysisInfoFragment extends Fragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated.
        if (rootView != null) {
            return rootView;
        }

        Log.d("AnalysisInfoFragment", "onCreateView");
        rootView = inflater.inflate(com.zenrolia.win2win.R.layout.fragment_analysis_info, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("AnalysisInfoFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AnalysisInfoFragment", "onResume");

        Fragment fragment = getParentFragment();
        // Only a MatchHeaderFragment grandparent is updated; under any other host the header is
        // left as it is.
        if(fragment != null && fragment.getParentFragment() instanceof MatchHeaderFragment) {
            MatchHeaderFragment parent = (MatchHeaderFragment) fragment.getParentFragment();
            parent.toolbar.setNavigationIcon(com.zenrolia.win2win.R.drawable.back);
            String title = getString(com.zenrolia.win2win.R.string.Information);
            parent.titleLayout.setVisibility(View.GONE);
            parent.titleText.setText(title);
            parent.titleText.setVisibility(View.VISIBLE);
            parent.menuButton.setVisibility(View.INVISIBLE);
            parent.actionButton.setVisibility(View.INVISIBLE);
        }
    }
}
