/*
 * Loads QuadeRel entries with the current filter and sort into a shared item list shown through an
 * adapter. Every load, on first view creation or on a swipe refresh, counts a request, and each
 * answer counts a completion; the refresh spinner stops once completions catch up. An answer with
 * data destroys the old banners and rebuilds the list. For users without QuadeRel access it
 * inserts banner views among the entries. Taps on locked entries open a dialog for those users.
 */
package app.quaderel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.QuadeRel;

import java.util.ArrayList;

import app.api.Callback;
import app.api.QuadeRelApi2;
import app.device.CommonUtils;
import app.live.AdViewHelper;
import app.menu.MenuClickListener;
import app.ui.settings.MathUtils;
import common.ItemClickListener;

/**
 * First page of the QuadeRel pager: the entries of QuadeRelApi2.fetchQuadeRel with the sheet's
 * filter and sort, and a banner after every five entries unless the user has QuadeRel access. A
 * locked entry (bet "") opens the daily-limit dialog for users without access.
 */
public class QuadeRelFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, Callback<QuadeRel[]> {
    public static String TAG = QuadeRelFragment.class.getSimpleName();

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public QuadeRelAdapter adapter;
    /**
     * The same list object is handed to the adapter and refilled in place.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public String selectedFilter;
    public String selectedSort;
    /**
     * The counters let overlapping loads share one spinner. For example, two quick refreshes give
     * a requestCount of 2, and the first answer leaves completedCount at 1, so the spinner keeps
     * turning until the second answer arrives.
     */
    public int requestCount = 0;
    public int completedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once; a recreated view reuses it, with its list, and skips another
        // load.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.fragment_quaderel, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        rootView.findViewById(R.id.filterButton).setOnClickListener(new MenuClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Setting adapter.listener to this routes row taps to onItemClick.
        adapter = new QuadeRelAdapter(items, getContext());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Each banner still in the list is destroyed along with the fragment.
        for (Object item : items) {
            if (item instanceof AdView) ((AdView) item).destroy();
            else if (item instanceof BannerView) ((BannerView) item).destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void loadData() {
        requestCount++;
        swipeRefreshLayout.setRefreshing(true);
        // The first argument is false here, and the results arrive in onResult on this fragment.
        QuadeRelApi2.fetchQuadeRel(false, selectedFilter, selectedSort, this);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Adapter position 0 is the header row.
        Object item = items.get(position - 1);
        // Only an entry with an empty bet, tapped by a user without access, opens the dialog; taps
        // on other items, banners included, do nothing here.
        if (item instanceof QuadeRel && ((QuadeRel) item).bet.equals("") && !App.getAccount().isProOrQuadeRelActive()) {
            DailyLimitDialogFragment dialog = DailyLimitDialogFragment.newInstance((QuadeRel) item, this, null);
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void onResult(QuadeRel[] data, int status) {
        // An answer arriving after the fragment has left its activity is dropped before any view
        // or counter is touched.
        if (getActivity() == null) return;
        // A null result keeps the current list, and only the completion count advances.
        if (data != null) {
            // The old banners are destroyed before the list is cleared, since they are dropped
            // along with it.
            for (Object item : items) {
                if (item instanceof AdView) ((AdView) item).destroy();
                else if (item instanceof BannerView) ((BannerView) item).destroy();
            }
            items.clear();
            boolean fullAccess = App.getAccount().isProOrQuadeRelActive();
            for (QuadeRel quadeRel : data) {
                items.add(quadeRel);
                // Checked after each entry is added. The size reaches 5 after the fifth entry, so
                // a banner lands at index 5, and it reaches 11 after the tenth entry, so one
                // banner follows every five entries. Exactly five entries already end with a
                // banner at size 6. Fewer entries, including none, leave the size below 6, which
                // triggers the single trailing banner.
                if (!fullAccess && items.size() % 6 == 5) items.add(newBanner());
            }
            // Short lists still get one banner at the end.
            if (!fullAccess && items.size() < 6) items.add(newBanner());
            adapter.setItems(items);
        }
        // Runs for null results too.
        if (++completedCount >= requestCount) swipeRefreshLayout.setRefreshing(false);
    }

    public final View newBanner() {
        Context context = getContext();
        // The width comes from the screen width in pixels and the display density, with an offset
        // of -32, and is passed with a height of 90 for the Google banner.
        int width = MathUtils.roundQuotientPlus(CommonUtils.getDisplaySize(context).x, context.getResources().getDisplayMetrics().density, -32);
        // With Play Services a Google Mobile Ads AdView is built and loaded; otherwise an HMS
        // BannerView with a dynamic size is used.
        if (App.isPlayServicesAvailable()) {
            AdView ad = new AdView(context);
            AdViewHelper.configureAdView(width, 90, ad, "ca-app-pub-0000000000000000/0000000000");
            ad.loadAd(new AdRequest.Builder().build());
            return ad;
        }
        BannerView ad = new BannerView(context);
        ad.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
        ad.setAdId("YOUR_HMS_BANNER_AD_ID");
        ad.loadAd(new AdParam.Builder().build());
        return ad;
    }
}
