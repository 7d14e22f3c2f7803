/*
 * Shows a static information layout and, on each resume, sets the grandparent navigation
 * fragment's toolbar to a back icon and an Information title, and hides its menu and action
 * buttons.
 */
package com.zenrolia.win2win.ui.fenlemex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.R;

import app.fenlemex.NavigationFragment;

public class FenleMexInfoFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view inflated earlier, so the layout is inflated once for each fragment
        // instance.
        if (rootView != null) return rootView;
        Log.d("FenleMexInfoFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_fenlemex_info, container, false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FenleMexInfoFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FenleMexInfoFragment", "onResume");

        if (getParentFragment() != null && getParentFragment().getParentFragment() instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) getParentFragment().getParentFragment();
            navigationFragment.toolbar.setNavigationIcon(com.zenrolia.win2win.R.drawable.back);
            navigationFragment.showTitle(getString(com.zenrolia.win2win.R.string.Information));
            // INVISIBLE keeps both buttons' space in the toolbar, so the title does not shift
            // compared with the bets screen.
            navigationFragment.menuButton.setVisibility(View.INVISIBLE);
            navigationFragment.actionButton.setVisibility(View.INVISIBLE);
        }
    }

}
