/*
 * Shows a list of matches with interleaved banner ads, a pull-to-refresh spinner, a sliding search
 * bar and a filter button that fades with scrolling. populateMatches fills the shared items list
 * with matches and Google or Huawei banners, then loadAdsFrom loads those banners one at a time.
 * Each request is wrapped by startLoading and finishLoading, which count requests so the spinner
 * and filter button are reset only once every started request has finished. Search runs when the
 * field loses focus. A sticky MatchEvent pops navigation back to this screen and fetches one
 * match. The lifecycle callbacks pause, resume and destroy the ad views held in items.
 */
package com.zenrolia.win2win.ui.matches;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.textfield.TextInputEditText;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import app.device.CommonUtils;
import app.live.AdViewHelper;
import api.MatchListApi;
import app.api.MatchLoader;
import app.ui.settings.AnimationHelper;
import app.ui.settings.EditorActionListener;
import app.ui.settings.MathUtils;
import app.ui.settings.ResultDispatcher;
import matches.ui.MatchAdapter;
import matches.ui.MatchesCallbacks;
import matches.ui.MatchesClickListener;
import matches.ui.MatchHeaderFragment;

import events.MatchEvent;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its views and state are public fields, so helpers built with a reference to it
 * (MatchesCallbacks, MatchesClickListener, EditorActionListener, ResultDispatcher) can reach them.
 */
public class MatchesFragment extends Fragment {
  public static final int DEFAULT_INDEX = 0;

  /**
   * Kept across onCreateView calls; once set, the layout, listeners, EventBus registration and
   * initial load are not repeated.
   */
  public View rootView;

  // Views
  public SwipeRefreshLayout swipeRefreshLayout;
  public ConstraintLayout searchLayout;
  public TextInputEditText searchText;
  public RecyclerView recyclerView;
  public Button filterButton;
  public MatchAdapter matchAdapter;

  // data
  public League[] leagues = new League[]{};
  /**
   * Mixed list of Match objects and ad views (AdView or BannerView); it is passed to MatchAdapter
   * in onCreateView, and every lifecycle loop below scans it by type.
   */
  public ArrayList<Object> items = new ArrayList<>();

  // other
  public boolean isLoadingMore = false;
  public boolean hasLoadedOnce = false;
  public ArrayList<String> searchHistory = new ArrayList<>();
  /**
   * Reference offset for the filter button fade; it moves only when a hide or show threshold is
   * crossed, not on every scroll event.
   */
  public int lastScrollOffset = 0;
  /**
   * Both flags start false, so the first scroll event near the top fades the button in even though
   * it was never hidden.
   */
  public boolean filterButtonShown = false;
  public boolean filterButtonHidden = false;
  /**
   * Last query actually submitted; focus loss compares against it so an unchanged query sends no
   * new request.
   */
  public String lastSearchQuery = "";

  // animation
  public boolean searchVisible = false;

  // loading
  public int requestCount = 0;
  /**
   * Running totals that only grow; loading ends when completions catch up with starts, whatever
   * order the requests finish in.
   */
  public int completedRequests = 0;
  public boolean isLoading = false;

  // loads the ads one after another, in list order
  public final void loadAdsFrom(int index) {
    // Recursion ends once index passes the last item; each ad's listener calls the next index only
    // after that ad loads or fails, so at most one ad request is in flight at a time.
    if (items.size() <= index)
      return;

    Object item = items.get(index);
    boolean isGoogle = item instanceof AdView;
    boolean isHuawei = item instanceof BannerView;
    if (!isGoogle && !isHuawei) {
      // Non-ad items are skipped by a direct synchronous call. For example, five matches then an
      // ad means indexes 0 to 4 pass at once and index 5 starts a load.
      loadAdsFrom(index + 1);
    }
    else if (isGoogle) {
      AdView adView = (AdView)item;
      adView.setAdListener(new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
          super.onAdFailedToLoad(loadAdError);
          // Failure also advances, so one failed ad does not stop the ads after it.
          loadAdsFrom(index + 1);
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          loadAdsFrom(index + 1);
        }
      });
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    }
    else if (isHuawei) {
      BannerView adView = (BannerView)item;
      adView.setAdListener(new com.huawei.hms.ads.AdListener() {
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
      AdParam adParam = new AdParam.Builder().build();
      adView.loadAd(adParam);;
    }
  }

  public final void populateMatches(Match[] matches) {
    Context context = getContext();
    if (context == null)
      return;

    for (Object item : this.items) {
      if (item instanceof AdView)
        ((AdView)item).destroy();
      else if (item instanceof BannerView)
        ((BannerView)item).destroy();
    }
    this.items.clear();

    // Passed with the width to AdViewHelper.configureAdView for Google banners only; Huawei
    // banners use the dynamic size instead.
    int adSize = 80;
    int padding = 32;

    User user = App.getAccount();
    // Ads are suppressed while either the pro or the games end date lies in the future; a null
    // date counts as not subscribed.
    boolean isPro = (user.getProEndsAtDate() != null && user.getProEndsAtDate().after(new Date()))
            || (user.getGamesEndsAtDate() != null && user.getGamesEndsAtDate().after(new Date()));

    // without an active subscription a banner follows every fifth match
    int inserted = 0;
    for (Match match : matches) {
      this.items.add(match);
      inserted++;

      // inserted counts ads too. Five matches give 5, and 5 % 6 == 5 adds an ad, making 6. Five
      // more matches give 11, and 11 % 6 == 5 adds the next ad, so ads sit at list indexes 5, 11,
      // 17 and so on.
      if (!isPro && inserted % 6 == 5) {
        // Width comes from the display width in pixels, the screen density and a negative 32
        // padding via MathUtils.roundQuotientPlus.
        int adWidth = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -padding);
        if (App.isPlayServicesAvailable()) { // Google
          AdView googleBannerAd = new AdView(context);
          AdViewHelper.configureAdView(adWidth, adSize, googleBannerAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
          this.items.add(googleBannerAd);
        } else {
          BannerView huaweiAd = new BannerView(context);
          huaweiAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
          huaweiAd.setAdId("HUAWEI_AD_SLOT_ID");
          this.items.add(huaweiAd);
        }
        inserted++;
      }
    }

    // Fewer than 6 items means fewer than five matches, so the loop added no ad. One ad is
    // appended at the end instead; for example, 3 matches put an ad at index 3, and an empty
    // result leaves a list with only that ad.
    if (!isPro && this.items.size() < 6) {
      int adWidth = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -padding);
      if (App.isPlayServicesAvailable()) { // Google
        AdView googleBannerAd = new AdView(context);
        AdViewHelper.configureAdView(adWidth, adSize, googleBannerAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        this.items.add(googleBannerAd);
      } else {
        BannerView huaweiAd = new BannerView(context);
        huaweiAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
        huaweiAd.setAdId("HUAWEI_AD_SLOT_ID");
        this.items.add(huaweiAd);
      }
    }

    // Starts the chained load from the front, so ads higher in the list load first.
    loadAdsFrom(0);
  }


  /**
   * Hysteresis on the scroll offset: hiding needs more than 100dp of downward travel past the
   * reference, showing needs 50dp back up or an offset under 50dp. Example: reference 0, scroll to
   * 120dp hides and sets the reference to 120dp; scrolling back to 60dp is below 70dp, so the
   * button shows again.
   */
  public View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      int scrollOffset = recyclerView.computeVerticalScrollOffset();

      // Only alpha is animated; the flag pair keeps a repeated threshold crossing from restarting
      // the same fade.
      if (scrollOffset > lastScrollOffset + CommonUtils.dpToPx(100, getContext())) {
        if (!filterButtonHidden) {
          filterButtonHidden = true;
          filterButtonShown = false;
          ObjectAnimator.ofFloat(filterButton, View.ALPHA, 0).setDuration(300).start();
        }
        // Moving the reference even when already hidden measures the next show distance from the
        // deepest point reached.
        lastScrollOffset = scrollOffset;
      }
      else if (scrollOffset < lastScrollOffset - CommonUtils.dpToPx(50, getContext()) || scrollOffset < CommonUtils.dpToPx(50, getContext())) {
        if (!filterButtonShown) {
          filterButtonShown = true;
          filterButtonHidden = false;
          ObjectAnimator.ofFloat(filterButton, View.ALPHA, 1).setDuration(300).start();
        }
        lastScrollOffset = scrollOffset;
      }

    }
  };

    public TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

  // focusChangeListener
  public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // Only focus loss triggers a search, so typing alone sends nothing.
      if (hasFocus)
        return; // exit method

      String query = CommonUtils.getTrimmedText(searchText);
      // An emptied field whose last query was non-empty reloads the full list; an empty field with
      // an empty last query does nothing.
      if (query.equals("") && !query.equals(lastSearchQuery))
        clearSearch();
      else if (!query.equals(lastSearchQuery)) {
        // Counted before the request is sent, so the spinner is on while the filtered fetch runs.
        startLoading();
        MatchLoader.fetchMatches(null, null, null, query, new MatchesCallbacks(MatchesFragment.this, 2));
        lastSearchQuery = query;
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Returning the cached view skips all setup below, which would otherwise register with
    // EventBus a second time and reload the list.
    if (rootView != null) {
      return rootView;
    }
    Log.d("MatchesFragment", "onCreateView");

    rootView = inflater.inflate(R.layout.fragment_matches, container, false);

    // Layout
    swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    searchLayout = rootView.findViewById(R.id.searchLayout);
    searchText = rootView.findViewById(R.id.searchText);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    filterButton = rootView.findViewById(R.id.filterButton);

    // Set Layout
    swipeRefreshLayout.setOnRefreshListener(new MatchesCallbacks(this, 0));
    swipeRefreshLayout.setOnClickListener(new MatchesClickListener(this, 0));

    searchText.setOnEditorActionListener(editorActionListener);
    searchText.setOnFocusChangeListener(focusChangeListener);
    filterButton.setOnClickListener(new MatchesClickListener(this, 1));

    // RecyclerView
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setOnScrollChangeListener(scrollListener);

    matchAdapter = new MatchAdapter(items, getContext());
    matchAdapter.callbacks = new MatchesCallbacks(this, 1);
    recyclerView.setAdapter(matchAdapter);

    // Registering delivers any sticky MatchEvent posted earlier straight to onMessageEvent, so a
    // pending match opens once this screen is created.
    EventBus.getDefault().register(this);
    // Must come after the findViewById calls, because it uses searchText, swipeRefreshLayout and
    // filterButton through startLoading.
    clearSearch();
    return rootView;
  }

  @Override
  public void onDestroy() {
    // release the ad views
    for (Object item : this.items) {
      // Ad views are released when the fragment is destroyed, not with its view, since rootView
      // and items outlive view recreation.
      if (item instanceof AdView)
        ((AdView)item).destroy();
      else if (item instanceof BannerView)
        ((BannerView)item).destroy();
    }
    // Guarded so that unregistering is skipped if registration never happened.
    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
    super.onDestroy();
    Log.d("MatchesFragment", "onDestroy");
  }

  @Override
  public void onPause() {
    // Pauses every ad view in the list, including ones not yet loaded.
    for (Object item : this.items) {
      if (item instanceof AdView)
        ((AdView)item).pause();
      else if (item instanceof BannerView)
        ((BannerView) item).pause();
    }
    super.onPause();
    Log.d("MatchesFragment", "onPause");
  }

  @Override
  public void onResume() {
    // Ads resume before the header is reconfigured, mirroring onPause.
    for (Object item : this.items) {
      if (item instanceof AdView)
        ((AdView)item).resume();
      else if (item instanceof BannerView)
        ((BannerView) item).resume();
    }
    super.onResume();
    Log.d("MatchesFragment", "onResume");

    // Header fragment
    Fragment fragment = getParentFragment();
    // The header is looked for on the grandparent fragment, two getParentFragment steps up; any
    // other host leaves the toolbar untouched.
    if (fragment != null) {
      fragment = fragment.getParentFragment();
      if (fragment instanceof MatchHeaderFragment) {
        MatchHeaderFragment headerFragment = (MatchHeaderFragment)fragment;
        headerFragment.toolbar.setNavigationIcon(null);
        String title = getString(R.string.Matches);
        headerFragment.titleLayout.setVisibility(View.GONE);
        headerFragment.titleText.setText(title);
        headerFragment.titleText.setVisibility(View.VISIBLE);
        headerFragment.menuButton.setVisibility(View.VISIBLE);
        headerFragment.menuButton.setOnClickListener(new MatchesClickListener(this, 2));
        headerFragment.actionButton.setImageResource(R.drawable.search);
        headerFragment.actionButton.setVisibility(View.VISIBLE);
        headerFragment.actionButton.setOnClickListener(new MatchesClickListener(this, 3));
      }
    }

    // The flag is written before the activity starts, so the tutorial opens only once per install
    // even if it is closed at once.
    if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("matchesTutorialDidAppear", false)) {
      PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("matchesTutorialDidAppear", true).apply();
      Intent intent = new Intent(getContext(), MatchesTutorialActivity.class);
      startActivity(intent);
    }
  }

  /**
   * Sticky on the main thread: events posted before registration are still delivered, and view
   * changes are allowed here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMessageEvent(MatchEvent messageEvent) {
    // Events of type "live" and events without a match id are ignored.
    if (!messageEvent.type.equals("live") && messageEvent.matchId != null) {
      NavController navController = NavHostFragment.findNavController(this);
      // Pops back to this screen without removing it, so the loaded match opens from the matches
      // list.
      if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != R.id.matchesFragment) {
        navController.popBackStack(R.id.matchesFragment, false);
      }
      startLoading();
      // ResultDispatcher receives the nav controller so the fetched match can be shown from here.
      MatchLoader.fetchMatch(messageEvent.matchId, new ResultDispatcher(this, navController));
    }
  }

  /**
   * Resets the field and lastSearchQuery together, so a later focus loss with an empty field does
   * not reload again.
   */
  public void clearSearch() {
    searchText.setText("");
    startLoading();
    MatchListApi.fetchAll(new MatchesCallbacks(this, 3));
    lastSearchQuery = "";
  }

  /**
   * Example: two requests start, so requestCount is 2; the first finish makes completedRequests 1
   * and the spinner stays, the second makes it 2 and loading ends.
   */
  public final void finishLoading() {
    completedRequests++;
    if (completedRequests >= requestCount) {
      isLoading = false;
      swipeRefreshLayout.setRefreshing(false);
      filterButton.setEnabled(true);
    }
  }

  /**
   * Leaves searchVisible unchanged; toggleSearch flips it before calling here.
   */
  public final void hideSearch() {
    AnimationHelper.animateProperty(searchLayout, View.TRANSLATION_Y, new float[] { 0 }, 300);
    ObjectAnimator.ofFloat(recyclerView, View.TRANSLATION_Y, 0).setDuration(300).start();
    CommonUtils.hideKeyboard(getView(), getContext());
    // If the field had focus, this fires focusChangeListener, which submits the query when it has
    // changed.
    searchText.clearFocus();
  }

  /**
   * Search bar and list slide down together by 50dp so the list is not covered.
   */
  public final void toggleSearch() {
    searchVisible = !searchVisible;
    if (searchVisible) {
      AnimationHelper.animateProperty(searchLayout, View.TRANSLATION_Y, new float[] {CommonUtils.dpToPx(50, getContext())}, 300);
      ObjectAnimator.ofFloat(recyclerView, View.TRANSLATION_Y, CommonUtils.dpToPx(50, getContext())).setDuration(300).start();
      searchText.requestFocus();
      CommonUtils.showKeyboard(searchText, getContext());
    } else {
      hideSearch();
    }
  }

  /**
   * Only the first of several overlapping requests turns the spinner on and disables the filter
   * button; later ones just raise the count.
   */
  public final void startLoading() {
    requestCount++;
    if (!isLoading) {
      isLoading = true;
      swipeRefreshLayout.setRefreshing(true);
      filterButton.setEnabled(false);
    }
  }
}
