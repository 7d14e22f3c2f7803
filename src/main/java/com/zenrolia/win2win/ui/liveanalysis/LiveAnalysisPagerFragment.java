/*
 * Shows the live-analysis page for one match passed in as JSON, with four tab buttons and a
 * pull-to-refresh spinner that turns while data loads. onCreateView starts two loads, the alert
 * fetch and the commentary fetch through reloadData, and each is preceded by a startLoading call
 * that raises pendingLoads. Each finishLoading call raises loadedCount, and the spinner stops once
 * loadedCount catches up with pendingLoads. The tab menu and the parent LiveMatchFragment's action
 * button stay hidden or disabled until two loads have finished. The fragment expects a
 * LiveMatchFragment two levels above it and sets that fragment's toolbar and action button in
 * onResume and finishLoading.
 */
package com.zenrolia.win2win.ui.liveanalysis;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.analysis.LiveAnalysisCallback;
import app.analysis.LiveAnalysisClickListener;
import app.api.CommentaryRepository;
import app.api.LiveMatchAlertHelper;
import app.live.LiveMatchFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

public class LiveAnalysisPagerFragment extends Fragment {
    /**
     * Read from the "match" argument in onCreateView and null when there were no arguments, so
     * every method that reads match.id or match.live relies on onCreateView having found it.
     */
    public Match match;
    /**
     * Count of loads begun through startLoading, compared with loadedCount in finishLoading;
     * neither counter is ever reset, so the comparison covers the fragment's whole life.
     */
    public int pendingLoads;
    /**
     * True from the first startLoading of a batch until finishLoading sees every started load
     * finished; it stops startLoading from restarting the spinner or re-hiding the menu in the
     * middle of a batch.
     */
    public boolean loading;
    public LinearLayout menuView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button lineUpsButton;
    public Button statsButton;
    public static final int INITIAL_TAB;
    public Button summaryButton;
    public View rootView;
    public TextView toastText;
    public ConstraintLayout toastLayout;
    public Button commentaryButton;
    public ViewPager2 viewPager;
    /**
     * Count of finished loads; 2 is the threshold for showing the menu and enabling the action
     * button, matching the two fetches that onCreateView starts.
     */
    public int loadedCount;
    
    public LiveAnalysisPagerFragment() {
        super();
        this.loadedCount = 0;
        this.pendingLoads = 0;
    }
    
    // Inflates the layout once and reuses it on later calls.
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        if (this.rootView != null) {
            return this.rootView;
        }
        Log.d("LiveAnalysisPagerFragment", "onCreateView");
        this.rootView = layoutInflater.inflate(R.layout.fragment_live_analysis_pager, viewGroup, false);
        // Without arguments there is no match, so the fragment pops itself and returns the bare
        // view, with no listeners set and no fetch started.
        if (getArguments() == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return this.rootView;
        }
        this.match = new Gson().fromJson(getArguments().getString("match"), Match.class);
        this.swipeRefreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.swipeRefreshLayout);
        this.viewPager = (ViewPager2)this.rootView.findViewById(R.id.viewPager);
        this.menuView = (LinearLayout)this.rootView.findViewById(R.id.menuView);
        this.summaryButton = (Button)this.rootView.findViewById(R.id.summaryButton);
        this.statsButton = (Button)this.rootView.findViewById(R.id.statsButton);
        this.lineUpsButton = (Button)this.rootView.findViewById(R.id.lineUpsButton);
        this.commentaryButton = (Button)this.rootView.findViewById(R.id.commentaryButton);
        this.toastLayout = (ConstraintLayout)this.rootView.findViewById(R.id.toastLayout);
        this.toastText = (TextView)this.rootView.findViewById(R.id.toastText);
        // The index tells the listener which action to run.
        this.summaryButton.setOnClickListener(new LiveAnalysisClickListener(this, 0));
        this.statsButton.setOnClickListener(new LiveAnalysisClickListener(this, 1));
        this.lineUpsButton.setOnClickListener(new LiveAnalysisClickListener(this, 2));
        this.commentaryButton.setOnClickListener(new LiveAnalysisClickListener(this, 3));
        // Trace: this call makes pendingLoads 1 and hides the menu, and reloadData below makes it
        // 2 while loading is already true. The first finished load gives loadedCount 1, short of
        // 2, so the spinner keeps turning; the second gives 2 and ends the batch.
        this.startLoading();
        LiveMatchAlertHelper.fetchAlert(this.match.id, new LiveAnalysisCallback(this, 0));
        this.reloadData();
        Log.d("LiveAnalysisPagerFragment", String.valueOf(this.match.id));
        return this.rootView;
    }
    
    // Called when the fragment is destroyed.
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LiveAnalysisPagerFragment", "onDestroy");
    }
    
    // Called when the fragment is resumed; sets up the parent's toolbar and alert button.
    @Override
    public void onResume() {
        super.onResume();
        Log.d("LiveAnalysisPagerFragment", "onResume");
        if (getParentFragment() != null) {
            final Fragment u = getParentFragment().getParentFragment();
            if (u instanceof LiveMatchFragment) {
                final LiveMatchFragment liveMatchFragment = (LiveMatchFragment)u;
                liveMatchFragment.toolbar.setNavigationIcon(R.drawable.back);
                liveMatchFragment.menuButton.setVisibility(View.GONE);
                liveMatchFragment.showMatch(this.match);
                // The icon shows whether the match already carries an alert: alert_on when
                // match.live.alert is non-null, alert_off otherwise.
                int imageResource = R.drawable.alert_off;
                if (this.match.live.alert != null) {
                    imageResource = R.drawable.alert_on;
                }
                liveMatchFragment.actionButton.setImageResource(imageResource);
                liveMatchFragment.actionButton.setVisibility(View.VISIBLE);
                liveMatchFragment.actionButton.setOnClickListener(new LiveAnalysisClickListener(this, 4));
                // While fewer than two loads have finished, the action button is dimmed to alpha
                // 0.5 and disabled; finishLoading restores it.
                if (this.loadedCount < 2) {
                    liveMatchFragment.actionButton.setAlpha(0.5f);
                    liveMatchFragment.actionButton.setEnabled(false);
                }
            }
        }
    }
    
    /**
     * Starts one more counted load and fetches the commentary for match.id. Every call raises
     * pendingLoads by one, so each call needs a matching finishLoading before the spinner can
     * stop.
     */
    public void reloadData() {
        this.startLoading();
        CommentaryRepository.fetchCommentary(this.match.id, new LiveAnalysisCallback(this, 1));
    }
    
    /**
     * Counts one finished load and, once finished loads reach started ones, stops the spinner and
     * disables pull-to-refresh. The menu appears only after at least two loads and only when the
     * match has at least one analysis, so an empty analyses array keeps it hidden.
     */
    public final void finishLoading() {
        ++this.loadedCount;
        if (this.loadedCount >= this.pendingLoads) {
            this.loading = false;
            this.swipeRefreshLayout.setRefreshing(false);
            this.swipeRefreshLayout.setEnabled(false);
            if (this.loadedCount >= 2 && this.match.live.analyses.length > 0) {
                this.menuView.setVisibility(View.VISIBLE);
            }
            // Undoes the dimming that onResume applied while loads were running.
            if (getParentFragment() != null) {
                final Fragment u = getParentFragment().getParentFragment();
                if (u instanceof LiveMatchFragment) {
                    final LiveMatchFragment liveMatchFragment = (LiveMatchFragment)u;
                    liveMatchFragment.actionButton.setAlpha(1.0f);
                    liveMatchFragment.actionButton.setEnabled(true);
                }
            }
        }
    }
    
    /**
     * Navigates only when the controller's current destination carries this fragment's destination id;
     * otherwise the tap is ignored. The match travels as JSON under "match", the same key onCreateView reads.
     */
    public final void navigateToTab(final int destinationId) {
        final NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.liveAnalysisPagerFragment) {
            final Bundle bundle = new Bundle();
            bundle.putString("match", new Gson().toJson(this.match));
            navController.navigate(destinationId, bundle);
        }
    }
    
    /**
     * Counts a new load and, if no batch is running, turns the spinner on. The menu is hidden only
     * for the very first load (pendingLoads of 1); a later reloadData, with pendingLoads at 3 or
     * more, leaves the menu visible while it refreshes.
     */
    public final void startLoading() {
        ++this.pendingLoads;
        if (!this.loading) {
            this.loading = true;
            this.swipeRefreshLayout.setEnabled(true);
            this.swipeRefreshLayout.setRefreshing(true);
            if (this.pendingLoads < 2) {
                this.menuView.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    static {
        INITIAL_TAB = 0;
    }
}
