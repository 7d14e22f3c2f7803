/*
 * Shows the analysis screen for one match and wires it to navigation, the header of the enclosing
 * screen and an event bus. onCreateView rebuilds the match from the JSON "match" argument, gives
 * the seven section buttons AnalysisClickListener instances with indices 0 to 6, registers on
 * EventBus and starts the first load through MatchDataApi.getAnalysis. Each onResume fills the
 * header of the grandparent fragment from the match. Sticky MatchEvent messages trigger a list
 * refresh, delayed navigation to the coach or referee screens, or a return to this screen, and
 * every navigation is guarded by the current destination being analysisFragment.
 */
package com.zenrolia.win2win.ui.analysis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

import app.fenlemex.NavigationFragment;
import matches.ui.MatchHeaderFragment;

import java.util.List;
import java.util.logging.Level;

import analysis.AnalysisClickListener;
import analysis.AnalysisCallback;

import app.api.MatchDataApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.MatchEvent;

/**
 * Silences the lint warning for text built by concatenation, such as the minute text built from
 * match.time.
 */
@SuppressLint("SetTextI18n")
public class AnalysisFragment extends Fragment {
    public static final int DEFAULT_ZERO = 0;

    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Null until an adapter is set, and the RefreshTips handler skips the refresh while it is
     * null.
     */
    public analysis.AnalysisAdapter tipsAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ConstraintLayout toastLayout;
    public TextView toastText;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;
    public HorizontalScrollView menuView;

    /**
     * Decoded from the "match" argument; it stays null when the fragment has no arguments, which
     * onResume checks before touching the header.
     */
    public Match match;
    /**
     * Counts every loadAnalysis call, including calls made while a load is already running.
     */
    public int loadCount = 0;
    public int infoIcon = 0;
    /**
     * Set by loadAnalysis; while true, further calls skip the spinner and menu setup but still
     * send a request.
     */
    public boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is handed back when the view is recreated, so the setup below, including
        // the EventBus registration, runs once per fragment instance; EventBus throws if the same
        // subscriber registers twice.
        if (rootView != null) {
            return rootView;
        }

        Log.d("AnalysisFragment", "onCreateView");
        rootView = inflater.inflate(com.zenrolia.win2win.R.layout.fragment_analysis, container, false);

        Bundle args = getArguments();
        // Without arguments there is no match to show, so the screen is left and the setup below
        // is skipped.
        if(args == null) {
            NavHostFragment.findNavController(this).popBackStack();
            return rootView;
        }

        String matchString = args.getString("match");
        match = new Gson().fromJson(matchString, Match.class);

        swipeRefresh = rootView.findViewById(com.zenrolia.win2win.R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(com.zenrolia.win2win.R.id.recyclerView);
        menuView = rootView.findViewById(com.zenrolia.win2win.R.id.menuView);

        standingsButton = rootView.findViewById(com.zenrolia.win2win.R.id.standingsButton);
        head2headButton = rootView.findViewById(com.zenrolia.win2win.R.id.head2headButton);
        statsButton = rootView.findViewById(com.zenrolia.win2win.R.id.statsButton);
        formButton = rootView.findViewById(com.zenrolia.win2win.R.id.formButton);
        trendsButton = rootView.findViewById(com.zenrolia.win2win.R.id.trendsButton);
        coachButton = rootView.findViewById(com.zenrolia.win2win.R.id.coachButton);
        refereeButton = rootView.findViewById(com.zenrolia.win2win.R.id.refereeButton);

        toastLayout = rootView.findViewById(com.zenrolia.win2win.R.id.toastLayout);
        toastText = rootView.findViewById(com.zenrolia.win2win.R.id.toastText);

        // The index tells the shared listener type which button was pressed; onResume uses 7 and 8
        // for the header action button.
        standingsButton.setOnClickListener(new AnalysisClickListener(this, 0));
        head2headButton.setOnClickListener(new AnalysisClickListener(this, 1));
        statsButton.setOnClickListener(new AnalysisClickListener(this, 2));
        formButton.setOnClickListener(new AnalysisClickListener(this, 3));
        trendsButton.setOnClickListener(new AnalysisClickListener(this, 4));
        coachButton.setOnClickListener(new AnalysisClickListener(this, 5));
        refereeButton.setOnClickListener(new AnalysisClickListener(this, 6));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registration comes after match and the views are set because sticky events are delivered
        // during register, and the handler reads match.id and tipsAdapter.
        EventBus.getDefault().register(this);

        loadAnalysis();

        Log.d("AnalysisFragment", String.valueOf(match.id));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("AnalysisFragment", "onDestroy");

        // Remove this subscriber from the default event bus
        EventBus eventBus = EventBus.getDefault();
        // Unregistering here, not in onDestroyView, keeps events arriving while the fragment sits
        // on the back stack with its cached view.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AnalysisFragment", "onResume");
        if (match == null) {
            return;
        }

        Fragment fragment = getParentFragment();
        // The header is owned by the grandparent fragment, and its type picks how it is filled:
        // MatchHeaderFragment fills itself through bindMatch, while NavigationFragment is filled
        // field by field below.
        if(fragment != null && fragment.getParentFragment() instanceof MatchHeaderFragment) {
            MatchHeaderFragment parent = (MatchHeaderFragment) fragment.getParentFragment();
            parent.toolbar.setNavigationIcon(com.zenrolia.win2win.R.drawable.back);
            parent.menuButton.setVisibility(View.GONE);
            parent.bindMatch(match);
            parent.actionButton.setImageResource(com.zenrolia.win2win.R.drawable.info);
            parent.actionButton.setVisibility(View.VISIBLE);
            parent.actionButton.setOnClickListener(new AnalysisClickListener(this, 7));
        }
        else if(fragment != null && fragment.getParentFragment() instanceof NavigationFragment) {
            NavigationFragment parent = (NavigationFragment) fragment.getParentFragment();
            parent.toolbar.setNavigationIcon(com.zenrolia.win2win.R.drawable.back);
            parent.menuButton.setVisibility(View.GONE);
            parent.titleText.setVisibility(View.GONE);

            // The Glide request manager is created once and stored on the parent so later resumes
            // reuse it.
            if (parent.requestManager == null && parent.getContext() != null) {
                parent.requestManager = Glide.with(parent.getContext());
            }
            RequestManager requestManager = parent.requestManager;
            if (requestManager != null) {
                ((RequestBuilder) ((RequestBuilder) requestManager.load(match.home.image).circleCrop())
                        .placeholder(com.zenrolia.win2win.R.drawable.placeholder_team)).into(parent.homeImage);
                ((RequestBuilder) ((RequestBuilder) parent.requestManager.load(match.away.image).circleCrop())
                        .placeholder(com.zenrolia.win2win.R.drawable.placeholder_team)).into(parent.awayImage);
            }

            parent.homeName.setText(match.home.abbreviation);
            parent.dateText.setText(match.getDateText());
            parent.timeText.setText(match.getTimeText());
            parent.awayName.setText(match.away.abbreviation);

            // statusId 1 shows the date and time block and hides the score; any other status shows
            // the score and the minute text instead.
            if (match.statusId == 1) {
                parent.scheduleLayout.setVisibility(View.VISIBLE);
                parent.scoreLayout.setVisibility(View.GONE);
            } else {
                // Prefer the full-time score, fall back to the half-time score
                if (match.homeFt != null) {
                    // For example homeFt null and homeHt 1 shows "1", and both null shows an empty
                    // score.
                    parent.homeScore.setText(String.valueOf(match.homeFt));
                } else if (match.homeHt != null) {
                    parent.homeScore.setText(String.valueOf(match.homeHt));
                } else {
                    parent.homeScore.setText("");
                }

                if (match.awayFt != null) {
                    parent.awayScore.setText(String.valueOf(match.awayFt));
                } else if (match.awayHt != null) {
                    parent.awayScore.setText(String.valueOf(match.awayHt));
                } else {
                    parent.awayScore.setText("");
                }

                // Status 3 shows the HT string and 5 the FT string; otherwise match.time is shown,
                // with "." appended unless it has a "+", so "67" becomes "67." and "45+2" stays as
                // it is.
                if (match.statusId == 3) {
                    parent.minuteText.setText(parent.getString(com.zenrolia.win2win.R.string.HT));
                } else if (match.statusId == 5) {
                    parent.minuteText.setText(parent.getString(com.zenrolia.win2win.R.string.FT));
                } else if (match.time.contains("+")) {
                    parent.minuteText.setText(match.time);
                } else {
                    parent.minuteText.setText(match.time + ".");
                }

                parent.scheduleLayout.setVisibility(View.GONE);
                parent.scoreLayout.setVisibility(View.VISIBLE);
            }

            parent.titleLayout.setVisibility(View.VISIBLE);
            parent.actionButton.setImageResource(com.zenrolia.win2win.R.drawable.info);
            parent.actionButton.setVisibility(View.VISIBLE);
            parent.actionButton.setOnClickListener(new AnalysisClickListener(this, 8));
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment registered still reaches it at
     * registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEvent matchEvent) {
        // Only the row at adapter position 1 is redrawn, and the sticky event is removed so it is
        // not replayed to the next registration.
        if(matchEvent.type.equals("RefreshTips")) {
            if (tipsAdapter != null) {
                tipsAdapter.notifyItemChanged(1);
            }
            EventBus.getDefault().removeStickyEvent(matchEvent);
        }
        else if(matchEvent.type.equals("coach")) {
            // The first check runs at once, then again every 100 ms while match.analysis is null;
            // once 5000 ms have passed with no analysis the poll stops without navigating. If the
            // analysis arrives after 1.2 s, navigation happens on the next poll, about 1.3 s after
            // the event.
            long startTime = SystemClock.uptimeMillis();
            Handler handler = new Handler(Looper.getMainLooper());

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long elapsedTime = SystemClock.uptimeMillis() - startTime;

                    if (match.analysis != null) {
                        navigateTo(com.zenrolia.win2win.R.id.action_analysisFragment_to_coachPagerFragment);
                    } else if (elapsedTime < 5000) { // limit to 5 seconds
                        handler.postDelayed(this, 100);
                    }
                }
            };

            handler.post(runnable);
        }
        else if(matchEvent.type.equals("referee")) {
            // Same polling as for the coach event, but navigating to the referee screen.
            long startTime = SystemClock.uptimeMillis();
            Handler handler = new Handler(Looper.getMainLooper());

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long elapsedTime = SystemClock.uptimeMillis() - startTime;

                    if (match.analysis != null) {
                        navigateTo(com.zenrolia.win2win.R.id.action_analysisFragment_to_refereePagerFragment);
                    } else if (elapsedTime < 5000) { // limit to 5 seconds
                        handler.postDelayed(this, 100);
                    }
                }
            };

            handler.post(runnable);
        }

        // A separate if, so it is tested even after the branches above; matchId is null-checked
        // before intValue to avoid unboxing null.
        if(matchEvent.type.equals("analysis") && matchEvent.matchId != null && matchEvent.matchId.intValue() == match.id) {
            if(NavHostFragment.findNavController(this).getCurrentDestination() != null && NavHostFragment.findNavController(this).getCurrentDestination().getId() == com.zenrolia.win2win.R.id.analysisFragment) {
                // Already on this screen: the event is consumed so it is not delivered again.
                EventBus.getDefault().removeStickyEvent(matchEvent);
            }
            else if(NavHostFragment.findNavController(this).getCurrentDestination() != null && NavHostFragment.findNavController(this).getCurrentDestination().getId() != com.zenrolia.win2win.R.id.analysisFragment) {
                // On another destination above this one, the back stack is popped down to
                // analysisFragment, keeping it (inclusive false); the event stays sticky.
                NavHostFragment.findNavController(this).popBackStack(com.zenrolia.win2win.R.id.analysisFragment, false);
            }
        }
    }

    public void loadAnalysis() {
        loadCount++;

        // Spinner and menu setup runs once per load cycle; INVISIBLE keeps the menu's space in the
        // layout while it is hidden.
        if(!loading) {
            loading = true;
            swipeRefresh.setEnabled(true);
            swipeRefresh.setRefreshing(true);
            menuView.setVisibility(View.INVISIBLE);
        }

        // A request is sent on every call, even while a load is running, with callback index 0.
        MatchDataApi.getAnalysis(match.id, new AnalysisCallback(this, 0));
    }

    public final void openInfo() {
        // NavController throws when an action is not available from the current destination, so a
        // second tap after navigation has begun does nothing instead of crashing.
        if(NavHostFragment.findNavController(this).getCurrentDestination() != null && NavHostFragment.findNavController(this).getCurrentDestination().getId() == com.zenrolia.win2win.R.id.analysisFragment) {
            NavHostFragment.findNavController(this).navigate(com.zenrolia.win2win.R.id.action_analysisFragment_to_analysisInfoFragment, null);
        }
    }

    /**
     * Used by the coach and referee polls with their action ids.
     */
    public final void navigateTo(int id) {
        // Same guard as openInfo. The match is passed on in the same form onCreateView reads it.
        // isAdded: a poll queued by onMessageEvent can run after this fragment was removed.
        if(isAdded() && NavHostFragment.findNavController(this).getCurrentDestination() != null && NavHostFragment.findNavController(this).getCurrentDestination().getId() == com.zenrolia.win2win.R.id.analysisFragment) {
            Bundle bundle = new Bundle();
            String matchString = new Gson().toJson(match);
            bundle.putString("match", matchString);
            NavHostFragment.findNavController(this).navigate(id, bundle);
        }
    }
}
