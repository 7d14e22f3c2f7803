/*
 * Shows a list of live matches in a RecyclerView, with banner ads mixed in for users without an
 * active pro or live plan. reload and searchFor each restart a single 20-second timer on a shared
 * main-thread Handler, count a new request through beginLoading and start a network fetch.
 * finishLoading hides the refresh spinner once completions catch up with requests. showMatches
 * rebuilds the shared items list and starts loadAdsFrom, which loads the ad views one at a time.
 * Ad views in items follow the fragment's pause, resume and destroy calls, and onDestroy also
 * cancels the pending timer.
 */
package com.zenrolia.win2win.ui.live;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorialActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.textfield.TextInputEditText;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;

import app.api.CommentaryRepository;
import app.api.LeagueApi2;

import app.device.CommonUtils;

import events.MatchEvent;

import analysis.AnimationHelper;
import app.ui.settings.EditorActionListener;
import app.ui.settings.MathUtils;
import app.ui.settings.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.live.AdViewHelper;
import app.live.LiveCallbacks;
import app.live.LiveClickListener;
import app.live.LiveMatchFragment;
import app.live.LiveRunnable;
import app.live.LiveTask;
import app.live.MatchAdapter;

public class LiveFragment extends Fragment {

    public static final int firstIndex = 0;

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ConstraintLayout searchLayout;
    public TextInputEditText searchText;
    public RecyclerView recyclerView;
    public Button filterButton;

    public League[] leagues = new League[0];

    public MatchAdapter adapter;
    /**
     * Holds Match objects and AdView or BannerView instances in display order; the adapter and the
     * lifecycle methods share this same list.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public boolean pendingFlag = false;

    public ArrayList<String> recentQueries = new ArrayList<>();
    public int lastScrollOffset = 0;
    public boolean filterShown = false;
    public boolean filterHidden = false;
    public String lastQuery = "";
    public boolean searchOpen = false;
    public int requestCount = 0;
    public int completedCount = 0;
    public boolean isLoading = false;

    /**
     * Every call adds one to requestCount, but only the first of overlapping requests turns the
     * spinner on and disables the filter button. Example: two fetches start, so requestCount is 2;
     * the first finishLoading makes completedCount 1 and the spinner stays; the second makes it 2
     * and the spinner stops.
     */
    public final void beginLoading() {
        requestCount++;
        if (!isLoading) {
            isLoading = true;
            swipeRefreshLayout.setRefreshing(true);
            filterButton.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and returned on later calls, so views, listeners, the adapter
        // and the EventBus registration are set up only once for this instance and are not
        // registered twice.
        if (this.rootView != null) {
            return this.rootView;
        }

        Log.d("LiveFragment", "onCreateView");

        this.rootView = inflater.inflate(R.layout.fragment_live, container, false);

        this.swipeRefreshLayout = this.rootView.findViewById(R.id.swipeRefreshLayout);
        this.searchLayout = this.rootView.findViewById(R.id.searchLayout);
        this.searchText = this.rootView.findViewById(R.id.searchText);
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView);
        this.filterButton = this.rootView.findViewById(R.id.filterButton);

        this.swipeRefreshLayout.setOnRefreshListener(new LiveCallbacks(this, 0));
        this.swipeRefreshLayout.setOnClickListener(new LiveClickListener(this, 0));
        this.searchText.setOnEditorActionListener(this.editorActionListener);
        this.searchText.setOnFocusChangeListener(this.focusChangeListener);
        this.filterButton.setOnClickListener(new LiveClickListener(this, 1));

        // Marks the RecyclerView as having a fixed size, so it can skip relayout when only the
        // item contents change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setOnScrollChangeListener(this.scrollListener);

        this.adapter = new MatchAdapter(items, this.getContext());
        this.adapter.listener = new LiveCallbacks(this, 1);
        this.recyclerView.setAdapter(adapter);

        // Registers before reload; because the subscriber is sticky, a MatchEvent posted earlier
        // is delivered as soon as this registers.
        EventBus.getDefault().register(this);

        this.reload();

        return this.rootView;
    }

    @Override
    public void onDestroy() {

        // Ad views are destroyed before the fragment is torn down, since they hold their own
        // resources outside the view tree.
        for (Object view: items) {
            if (view instanceof AdView) {
                AdView adView = (AdView) view;
                adView.destroy();
            } else if (view instanceof BannerView) {
                BannerView bannerView = (BannerView) view;
                bannerView.destroy();
            }
        }

        super.onDestroy();
        Log.d("LiveFragment", "onDestroy");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Cancels the pending 20-second task so it cannot run after the fragment is destroyed.
        if (handler != null) {
            if (refreshTask != null) {
                handler.removeCallbacks(refreshTask);
            }
        }
    }

    @Override
    public void onPause() {

        // Pauses each ad view while the fragment is paused; onResume mirrors this loop.
        for (Object view: items) {
            if (view instanceof AdView) {
                AdView adView = (AdView) view;
                adView.pause();
            } else if (view instanceof BannerView) {
                BannerView bannerView = (BannerView) view;
                bannerView.pause();
            }
        }

        super.onPause();
        Log.d("LiveFragment", "onPause");
    }

    @Override
    public void onResume() {

        for (Object view: items) {
            if (view instanceof AdView) {
                AdView adView = (AdView) view;
                adView.resume();
            } else if (view instanceof BannerView) {
                BannerView bannerView = (BannerView) view;
                bannerView.resume();
            }
        }

        super.onResume();
        Log.d("LiveFragment", "onResume");


        // The toolbar belongs to the grandparent LiveMatchFragment and may be changed by other
        // screens, so it is set up again for the live list on every resume.
        if (this.getParentFragment() != null) {
            Fragment fragment = this.getParentFragment().getParentFragment();
            if (fragment instanceof LiveMatchFragment) {
                LiveMatchFragment matchFragment = (LiveMatchFragment) fragment;
                matchFragment.toolbar.setNavigationIcon(null);
                String title = this.getString(R.string.Live);
                matchFragment.titleLayout.setVisibility(View.GONE);
                matchFragment.titleText.setText(title);
                matchFragment.titleText.setVisibility(View.VISIBLE);
                matchFragment.menuButton.setVisibility(View.VISIBLE);
                matchFragment.menuButton.setOnClickListener(new LiveClickListener(this, 2));
                matchFragment.actionButton.setImageResource(R.drawable.search);
                matchFragment.actionButton.setVisibility(View.VISIBLE);
                matchFragment.actionButton.setOnClickListener(new LiveClickListener(this, 3));
            }
        }

        // The flag is written before the activity starts, so the tutorial opens only on the first
        // resume that finds the flag unset.
        if (!PreferenceManager.getDefaultSharedPreferences(this.getContext()).getBoolean("liveTutorialDidAppear", false)) {
            PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit().putBoolean("liveTutorialDidAppear", true).apply();
            Intent intent = new Intent(this.getContext(), LiveTutorialActivity.class);
            this.startActivity(intent);
        }
    }

    /**
     * Runs on the main thread; sticky delivery means an event posted before this fragment
     * registered still reaches it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEvent event) {

        // Only events of type "live" that carry a match id are handled; all others are ignored.
        if (!event.type.equals("live") || event.matchId == null) {
            return;
        }

        // If another destination is on top, the back stack is popped down to this fragment, which
        // stays because inclusive is false.
        NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination() != null) {
            if (navController.getCurrentDestination().getId() != R.id.liveFragment) {
                navController.popBackStack(R.id.liveFragment, false);
            }
        }

        // Counts the match fetch as a pending request so the spinner and the disabled filter
        // button hold until it is counted as done.
        beginLoading();

        CommentaryRepository.getMatch(event.matchId, new ResultCallback(this, navController));
    }

    public View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            // Uses hysteresis around the anchor lastScrollOffset: the button fades out after
            // scrolling more than 100dp down past the anchor, and fades in after scrolling back
            // more than 50dp or when within 50dp of the top. Example at density 2: anchor 0,
            // offset 250px is above 200px, so it hides and the anchor becomes 250; offset 140px is
            // below 150px, so it shows and the anchor becomes 140.
            int yOffset = recyclerView.computeVerticalScrollOffset();
            if (yOffset > lastScrollOffset + CommonUtils.dpToPx(100, LiveFragment.this.getContext())) {
                // filterHidden and filterShown stop the same fade from restarting on every scroll
                // event; both start false, so the first crossing in either direction animates.
                if (!filterHidden) {
                    filterHidden = true;
                    filterShown = false;
                    ObjectAnimator.ofFloat(filterButton, View.ALPHA, new float[]{0f}).setDuration(300).start();
                }
                lastScrollOffset = yOffset;
            } else if (yOffset < lastScrollOffset - CommonUtils.dpToPx(50, LiveFragment.this.getContext()) || yOffset < CommonUtils.dpToPx(50, LiveFragment.this.getContext())){
                if (!filterShown) {
                    filterShown = true;
                    filterHidden = false;
                    ObjectAnimator.ofFloat(filterButton, View.ALPHA, new float[]{1f}).setDuration(300).start();
                }
                lastScrollOffset = yOffset;
            }
        }
    };

    public final void finishLoading() {

        // Counters are cumulative and never reset, so loading ends whenever the total of
        // completions reaches the total of requests.
        this.completedCount++;
        if (this.completedCount >= this.requestCount) {
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
            filterButton.setEnabled(true);
        }
    }

    public void reload() {

        // The handler is created lazily and shared with searchFor, so both replace the same single
        // pending task.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Removing the old task first keeps at most one timer pending; without it every reload
        // would add another 20-second callback.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        refreshTask = new LiveRunnable(this);
        handler.postDelayed(refreshTask, 20_000);

        // Clears the search field, and lastQuery is reset afterwards, so a later focus change with
        // an empty field does not reload again.
        this.searchText.setText("");

        this.beginLoading();

        LeagueApi2.getLiveMatches(new LiveCallbacks(this, 2));

        lastQuery = "";
    }

    public TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    /**
     * Opening slides the search bar and the list down by 50dp together, then focuses the field and
     * shows the keyboard; closing delegates to hideSearchBar.
     */
    public final void toggleSearchBar() {

        searchOpen = !searchOpen;
        if (searchOpen) {
            AnimationHelper.animate(searchLayout, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(50, LiveFragment.this.getContext())}, 300, 0L);
            ObjectAnimator.ofFloat(recyclerView, View.TRANSLATION_Y, new float[]{CommonUtils.dpToPx(50, LiveFragment.this.getContext())}).setDuration(300).start();
            searchText.requestFocus();
            CommonUtils.showKeyboard(searchText, LiveFragment.this.getContext());
        } else {
            hideSearchBar();
        }
    }

    /**
     * Leaves searchOpen as it is; only toggleSearchBar flips that flag.
     */
    public final void hideSearchBar() {

        AnimationHelper.animate(searchLayout, View.TRANSLATION_Y, new float[]{0f}, 300, 0L);
        ObjectAnimator.ofFloat(recyclerView, View.TRANSLATION_Y, new float[]{0f}).setDuration(300).start();
        CommonUtils.hideKeyboard(getView(), getContext());
        // Clearing focus fires focusChangeListener, which may start a search or a reload depending
        // on the field's text.
        searchText.clearFocus();
    }

    /**
     * Main-thread handler and the single pending delayed task, shared by reload, searchFor and
     * onDestroy.
     */
    public Handler handler;
    public Runnable refreshTask;

    public final void searchFor(String query) {

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
        // Unlike reload, the timer task carries the current query, and the search text is not
        // cleared.
        refreshTask = new LiveTask(this, query);
        handler.postDelayed(refreshTask, 20_000);

        beginLoading();

        CommentaryRepository.searchMatches(null, query, null, new LiveCallbacks(this, 3));

        // Recording the query lets focusChangeListener skip a repeat fetch when the field still
        // holds the same text.
        this.lastQuery = query;
    }

    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Acts only when focus is lost and the text from CommonUtils.getTrimmedText differs
            // from lastQuery: an empty result reloads the live list, any other result runs a
            // search. Example: lastQuery "abc" and an empty field calls reload; the same "abc"
            // does nothing.
            if (!hasFocus) {
                String query = CommonUtils.getTrimmedText(searchText);
                if (query.equals("") && !query.equals(lastQuery)) {
                    reload();
                } else if (!query.equals(lastQuery)) {
                    searchFor(query);
                }
            }
        }
    };

    public final void showMatches(Match[] matches) {

        Context context = this.getContext();
        // A detached fragment has no context, so nothing is rebuilt and the old items stay.
        if (context == null) {
            return;
        }

        // Old ad views are destroyed before the list is cleared, since they are not reused.
        for (Object view: items) {
            if (view instanceof AdView) {
                ((AdView) view).destroy();
            } else if (view instanceof BannerView) {
                ((BannerView) view).destroy();
            }
        }
        items.clear();
        int i = 0;
        // Users for whom isProOrLiveActive is true get no ads at all.
        boolean premiumUser = App.getAccount().isProOrLiveActive();
        for (Match match : matches) {
            items.add(match);
            i++;
            // i counts every added item, including ads, and is bumped again after each ad. Matches
            // take i to 1..5, an ad follows at 5 and i becomes 6; the next matches run to 11,
            // where another ad follows. The result is one ad after every fifth match.
            if (!premiumUser && i % 6 == 5) {
                int padding = 2 * 16;
                // Width is derived from the screen width in pixels, the display density and a
                // padding of -32, which is 16 for each side.
                int width = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -padding);
                // AdMob views are used when Play services are available; otherwise a Huawei banner
                // with dynamic size is used.
                if (App.isPlayServicesAvailable()) {
                    AdView adView = new AdView(context);
                    AdViewHelper.configureAdView(width, 80, adView, "YOUR_ADMOB_AD_UNIT_ID");
                    items.add(adView);
                } else {
                    BannerView bannerView = new BannerView(context);
                    bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
                    bannerView.setAdId("YOUR_HUAWEI_AD_ID");
                    items.add(bannerView);
                }
                i++;
            }
        }

        if (premiumUser) {
        } else {
            // With 0 to 4 matches no ad was inserted and items has fewer than 6 entries, so one ad
            // is added at the end. This also happens when the list is empty. With 5 matches the
            // inserted ad already makes 6 entries.
            if (items.size() < 6) {
                int padding = 2 * 16;
                int width = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -padding);
                if (App.isPlayServicesAvailable()) {
                    AdView adView = new AdView(context);
                    AdViewHelper.configureAdView(width, 80, adView, "YOUR_ADMOB_AD_UNIT_ID");
                    items.add(adView);
                } else {
                    BannerView bannerView = new BannerView(context);
                    bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
                    bannerView.setAdId("YOUR_HUAWEI_AD_ID");
                    items.add(bannerView);
                }
            }
        }

        // Ads are loaded in a chain rather than all at once, starting from the first entry.
        loadAdsFrom(0);
    }

    // Loads the ads one after another, starting at the given position
    public final void loadAdsFrom(int index) {

        // Ends the chain once the index passes the last item.
        if (items.size() <= index) {
            return;
        }

        Object o = items.get(index);
        if (o instanceof AdView || o instanceof BannerView) {

        } else {
            // Non-ad items are skipped by recursion, so the call depth grows with the number of
            // consecutive matches; premium users have no ads, so the walk covers the whole list.
            loadAdsFrom(index + 1);
            return;
        }

        if (o instanceof AdView) {
            AdView adView = (AdView) o;
            // Success and failure both continue to the next index, so a failed ad never stops the
            // ads after it from loading.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);

                    loadAdsFrom(index + 1);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    loadAdsFrom(index + 1);
                }
            });

            // The listener is set before loadAd so that neither result is missed.
            adView.loadAd(new AdRequest.Builder().build());
        } else if (o instanceof BannerView) {
            BannerView bannerView = (BannerView) o;

            // Same chaining as for AdView, using the Huawei listener, whose failure callback takes
            // an int code.
            bannerView.setAdListener(new com.huawei.hms.ads.AdListener() {
                @Override
                public void onAdFailed(int i) {
                    super.onAdFailed(i);

                    loadAdsFrom(index + 1);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    loadAdsFrom(index + 1);
                }
            });

            bannerView.loadAd(new AdParam.Builder().build());
        }
    }
}
