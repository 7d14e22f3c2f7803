/*
 * Shows a live match's commentary timeline, with a banner ad for accounts that have neither pro
 * nor live access. onCreateView decodes the match from the "match" JSON argument, wires three
 * section buttons, builds an AdMob banner when Play Services are available and a Huawei banner
 * otherwise, starts a commentary load and binds the adapter to the match's commentary list. While
 * the fragment is resumed, a main-thread runnable reloads the commentaries every 20 seconds, and
 * onPause cancels it. Each load sends CommentaryRepository the id of the first listed commentary
 * along with a CommentaryResultCallback.
 */
package com.zenrolia.win2win.ui.commentary;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.huawei.hms.ads.banner.BannerView;

import app.api.CommentaryRepository;

import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;

import app.commentary.timeline.CommentaryResultCallback;
import app.commentary.timeline.CommentaryTimelineAdapter;
import app.commentary.timeline.NavigationClickListener;

import app.live.LiveMatchFragment;

import app.device.CommonUtils;

public class CommentaryFragment extends Fragment {
    /**
     * Main-looper handler, created the first time onResume runs and reused on later resumes.
     */
    public Handler handler;
    /**
     * The current polling task; onResume removes the previous one before replacing it, so at most
     * one chain of posts is pending.
     */
    public Runnable refreshRunnable;

    public Match match;
    /**
     * Goes up on every refreshCommentaries call, including the first one from onCreateView and
     * each poll.
     */
    public int loadCount = 0;
    public int unusedCount = 0;
    public static final int FRAGMENT_ID = 0;
    /**
     * Makes sure refreshCommentaries turns on the refresh spinner only the first time.
     */
    public boolean refreshing = false;

    public View rootView;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout adLayout;
    public ConstraintLayout adContainerLayout;

    public CommentaryTimelineAdapter timelineAdapter;

    public Button summaryButton, statsButton, lineUpsButton, commentaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned without any setup, so no second ad is built and no extra load
        // starts.
        if (rootView != null)
            return rootView;

        Log.d("CommentaryFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_commentary, container, false);

        // With no match argument the screen backs out at once, leaving every view field and the
        // adapter null.
        if (getArguments() == null)
        {
            NavHostFragment.findNavController(this).navigateUp();

            return rootView;
        }

        match = new Gson().fromJson(getArguments().getString("match"), Match.class);

        swipeRefreshLayout    = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView          = rootView.findViewById(R.id.recyclerView);
        adContainerLayout     = rootView.findViewById(R.id.adContainerLayout);
        adLayout              = rootView.findViewById(R.id.adLayout);

        LinearLayout menuView = rootView.findViewById(R.id.menuView);
        summaryButton         = rootView.findViewById(R.id.summaryButton);
        statsButton           = rootView.findViewById(R.id.statsButton);
        lineUpsButton         = rootView.findViewById(R.id.lineUpsButton);
        commentaryButton      = rootView.findViewById(R.id.commentaryButton);

        // commentaryButton gets no listener because it stands for this screen and is only
        // highlighted further down.
        summaryButton.setOnClickListener(new NavigationClickListener(this, 0));
        statsButton.setOnClickListener(new NavigationClickListener(this, 1));
        lineUpsButton.setOnClickListener(new NavigationClickListener(this, 2));

        // Pro or live accounts get the whole ad container hidden and no ad view is created.
        if (App.getAccount().isProOrLiveActive()) {
            adContainerLayout.setVisibility(View.GONE);
        } else {
            Context context = getContext();

            if (context != null) {
                // The display width in pixels, the screen density and -32 go to
                // MathUtils.roundQuotientPlus, and its result is the banner width used with a
                // height of 50 by either sizer.
                Point size = CommonUtils.getDisplaySize(context);
                float density = context.getResources().getDisplayMetrics().density;
                int width = MathUtils.roundQuotientPlus(size.x, density, -32);

                // Google Play Services decides the ad network: AdMob when they are available,
                // Huawei's banner otherwise.
                if (App.isPlayServicesAvailable()) {
                    AdView adViewContent = new AdView(context);

                    AdViewUtils.setAdSize(width, 50, adViewContent);
                    AdMobBannerLoader.loadBanner(adLayout, adViewContent, "ca-app-pub-0000000000000000/0000000000");
                } else {
                    BannerView bannerView = new BannerView(getContext());
                    HuaweiBannerSizer.setBannerSize(width, 50, bannerView);
                    HuaweiBannerLoader.loadBanner(adLayout,
                            bannerView, "YOUR_HUAWEI_AD_SLOT_ID");
                }
            }
        }

        if (getContext() != null)
            commentaryButton.setTextColor(getContext().getColor(R.color.colorOrange));

        commentaryButton.setBackgroundResource(R.color.colorBlack);

        // Must come after swipeRefreshLayout is looked up, since refreshCommentaries turns on its
        // spinner.
        refreshCommentaries();

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The adapter gets match.live.commentaries, the same list whose first element gives the id
        // sent in refreshCommentaries.
        timelineAdapter = new CommentaryTimelineAdapter(this.match, this.match.live.commentaries, this.getContext());
        recyclerView.setAdapter(timelineAdapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("CommentaryFragment", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("CommentaryFragment", "onPause");

        // Stops polling while the fragment is not resumed; this only removes pending posts and
        // does not cancel a load already running.
        if (this.handler != null && this.refreshRunnable != null)
            this.handler.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("CommentaryFragment", "onResume");

        // The live match fragment is found as the parent's parent; it gets a back icon, hides its
        // menu and action buttons and shows this match.
        Fragment tabFragment = this.getParentFragment();

        if (tabFragment != null) {
            Fragment matchFragment = tabFragment.getParentFragment();

            if (matchFragment instanceof LiveMatchFragment) {
                ((LiveMatchFragment) matchFragment).toolbar.setNavigationIcon(R.drawable.back);
                ((LiveMatchFragment) matchFragment).menuButton.setVisibility(View.GONE);
                ((LiveMatchFragment) matchFragment).showMatch(match);
                ((LiveMatchFragment) matchFragment).actionButton.setVisibility(View.GONE);
            }
        }

        if (this.handler == null)
            this.handler = new Handler(Looper.getMainLooper());

        if (this.refreshRunnable != null)
            this.handler.removeCallbacks(this.refreshRunnable);

        // Poll for new commentaries every 20 seconds while resumed
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshCommentaries();

                handler.postDelayed(refreshRunnable, 20000);
            }
        };

        this.handler.postDelayed(this.refreshRunnable, 20000);
    }

    public final void refreshCommentaries() {
        loadCount++;

        // The spinner is turned on only on the first call; later polls leave it as the load
        // callback set it.
        if (!refreshing) {
            refreshing = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }

        // Sends 0 when the list is null or empty, otherwise the id of element 0; for example, a
        // list whose first commentary has id 812 sends 812.
        long commentaryId = 0;
        if (this.match.live.commentaries != null && this.match.live.commentaries.size() > 0)
            commentaryId = this.match.live.commentaries.get(0).id;

        // The callback gets the same id that was sent, so it knows which commentary the request
        // started from.
        CommentaryRepository.loadCommentaries(this.match.id, commentaryId,
                new CommentaryResultCallback(this, commentaryId));
    }

    /**
     * Acts only while the commentary screen is current, then pops it and opens the given id with
     * the match as JSON, so the sections replace one another.
     */
    public final void navigateTo(int view) {
        NavController navController = NavHostFragment.findNavController(this);

        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.commentaryFragment)
        {
            navController.navigateUp();

            Bundle bundle = new Bundle();
            bundle.putString("match", new Gson().toJson(match));

            navController.navigate(view, bundle);
        }
    }
}
