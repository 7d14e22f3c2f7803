/*
 * Shows head-to-head data for one match, which is passed as JSON in the "match" argument. The view
 * is inflated once and cached, and a missing argument pops the fragment off the back stack. Six
 * section buttons get TabClickListener indices, and the head2head button is highlighted as the
 * current section. The fragment then counts one request, starts the refresh spinner and asks
 * MatchDataApi for the match's data. navigateTo swaps this destination for another section and
 * hands on the same match. onResume adjusts the enclosing MatchHeaderFragment's toolbar.
 */
package com.zenrolia.win2win.ui.head2head;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.gson.Gson;

import matches.ui.MatchHeaderFragment;

import app.api.MatchDataApi;

import app.device.CommonUtils;

import app.viewholder.MatchesCallback;

import app.viewholder.TabClickListener;

public class Head2HeadFragment extends Fragment {

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public HorizontalScrollView menuView;
    public Button standingsButton;
    public Button head2headButton;
    public Button statsButton;
    public Button formButton;
    public Button trendsButton;
    public Button coachButton;
    public Button refereeButton;
    public ConstraintLayout emptyDataView;
    public ImageView emptyDataIconImage;
    public TextView emptyDataTitleText;
    public TextView emptyDataBodyText;
    public Match match;
    public int requestCount = 0, completedCount = 0;
    public boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view keeps the views and data bound earlier when the fragment's
        // view is asked for again, such as on return from the back stack. The fields below are
        // then still set from the first call.
        if (rootView != null) return rootView;

        Log.d("Head2HeadFragment", "onCreateView");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_head2head, container, false);
        // Without arguments there is no match to show, so the fragment leaves the screen and
        // returns an unbound view. menuView stays null on this path, which the scroll task in
        // onViewCreated checks for.
        if (this.getArguments() == null) {
            NavController controller = NavHostFragment.findNavController(this);
            controller.popBackStack();
            return rootView;
        }
        // Arguments
        this.match = new Gson().fromJson(this.getArguments().getString("match"), Match.class);
        // Element
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.menuView = rootView.findViewById(R.id.menuView);
        this.standingsButton = rootView.findViewById(R.id.standingsButton);
        this.head2headButton = rootView.findViewById(R.id.head2headButton);
        this.statsButton = rootView.findViewById(R.id.statsButton);
        this.formButton = rootView.findViewById(R.id.formButton);
        this.trendsButton = rootView.findViewById(R.id.trendsButton);
        this.coachButton = rootView.findViewById(R.id.coachButton);
        this.refereeButton = rootView.findViewById(R.id.refereeButton);
        this.emptyDataView = rootView.findViewById(R.id.emptyDataView);
        this.emptyDataIconImage = rootView.findViewById(R.id.emptyDataIconImage);
        this.emptyDataTitleText = rootView.findViewById(R.id.emptyDataTitleText);
        this.emptyDataBodyText = rootView.findViewById(R.id.emptyDataBodyText);
        // Empty
        this.emptyDataIconImage.setImageResource(R.drawable.empty_data_head2head);
        this.emptyDataTitleText.setText(getString(R.string.no_data_found));
        this.emptyDataBodyText.setText(getString(R.string.these_teams_have_not_played_each_other_before));
        // The empty state is hidden at first. Its icon and texts are filled in ahead of time, so
        // showing it later only needs a visibility change.
        this.emptyDataView.setVisibility(View.GONE);
        // Events
        this.standingsButton.setOnClickListener(new TabClickListener(this, 0));
        this.statsButton.setOnClickListener(new TabClickListener(this, 1));
        this.formButton.setOnClickListener(new TabClickListener(this, 2));
        this.trendsButton.setOnClickListener(new TabClickListener(this, 3));
        this.coachButton.setOnClickListener(new TabClickListener(this, 4));
        this.refereeButton.setOnClickListener(new TabClickListener(this, 5));
        // Selection
        if (this.getContext() != null) {
            this.head2headButton.setTextColor(this.getContext().getColor(R.color.colorOrange));
        }
        this.head2headButton.setBackgroundResource(R.color.colorBlack);
        // Request
        requestCount++;
        // The spinner starts only if no refresh is already running, so overlapping requests share
        // one spinner while requestCount tracks how many were issued.
        if (!refreshing) {
            refreshing = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }
        MatchDataApi.getMatches(
                this.match.id,
                new MatchesCallback(Head2HeadFragment.this, 0));
        // Recycle view
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Head2HeadFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Head2HeadFragment", "onResume");
        Fragment fragment = this.getParentFragment();
        // This applies only when the grandparent fragment is a MatchHeaderFragment. That header
        // then gets a back icon, hidden menu and action buttons, and this fragment's match.
        if (fragment != null && fragment.getParentFragment() instanceof MatchHeaderFragment) {
            MatchHeaderFragment matchHeader = (MatchHeaderFragment) fragment.getParentFragment();
            matchHeader.toolbar.setNavigationIcon(R.drawable.back);
            matchHeader.menuButton.setVisibility(View.GONE);
            matchHeader.bindMatch(match);
            matchHeader.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scroll menu
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (menuView == null) return;
                if (menuView.getWidth() > 0) {
                    menuView.scrollTo(CommonUtils.dpToPx(30, getContext()), 0);
                } else {
                    handler.post(this);
                }
            }
        },100);
    }

    // Router

    public final void navigateTo(int viewId) {
        // This acts only while head2headFragment is the current destination, so a second tap after
        // navigation has started does nothing.
        NavController controller = NavHostFragment.findNavController(this);
        if (controller.getCurrentDestination() != null &&
                controller.getCurrentDestination().getId() == R.id.head2headFragment) {
            // This screen is popped before the next section opens, so sections replace each other
            // instead of piling up on the back stack. The match is serialised again under the key
            // onCreateView reads.
            controller.popBackStack();
            Bundle bundle = new Bundle();
            bundle.putString("match", new Gson().toJson(match));
            controller.navigate(viewId, bundle);
        }
    }
}
