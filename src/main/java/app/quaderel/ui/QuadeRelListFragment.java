/*
 * Shows a pull-to-refresh list of QuadeRel entries mixed with banner ads. loadQuadeRel starts a
 * fetch, and QuadeRelListener uses the result to rebuild items, which is the list the adapter
 * shares. It then calls loadAdsFrom to load the banners one by one. requestCount and
 * completedCount let overlapping refreshes share one spinner, and the lifecycle callbacks pass
 * pause, resume and destroy to every banner found in items.
 */
package app.quaderel.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.banner.BannerView;

import java.util.ArrayList;

import app.api.QuadeRelApi2;

public class QuadeRelListFragment extends Fragment {

    public static String TAG = QuadeRelListFragment.class.getSimpleName();

    public View rootView;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public QuadeRelAdapter2 adapter;

    /**
     * Holds QuadeRel rows and AdView or BannerView objects in display order; the adapter is given
     * this same list.
     */
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * Raised once per fetch started here and once per result counted by QuadeRelListener; the
     * spinner stops when completed catches up with requested. Example: two quick pulls give 2
     * requests, so the first result leaves the spinner on and the second stops it.
     */
    public int requestCount = 0;
    public int completedCount = 0;
    /**
     * Keeps setRefreshing(true) from being called again while a refresh is already showing.
     */
    public boolean isRefreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        // A view kept from an earlier creation is returned as it is, so the listeners are not set
        // again and no new fetch starts.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_quaderel_iq, container, false);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(new QuadeRelListener(this, 0));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new QuadeRelAdapter2(items, getContext());
        // Row taps go to QuadeRelListener.onItemClick.
        adapter.itemClickListener = new QuadeRelListener(this, 1);

        recyclerView.setAdapter(adapter);

        // Must follow the refreshLayout lookup, because loadQuadeRel uses it.
        loadQuadeRel();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The banners live only in items, so they are released here; entries of other types are
        // skipped.
        for (Object item : items) {
            if (item instanceof AdView ad) {
                ad.destroy();
            }
            else if (item instanceof BannerView ad) {
                ad.destroy();
            }
        }

        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        for (Object item : items) {
            if (item instanceof AdView ad) {
                ad.pause();
            }
            else if (item instanceof BannerView ad) {
                ad.pause();
            }
        }

        super.onPause();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onResume() {
        for (Object item : items) {
            if (item instanceof AdView ad) {
                ad.resume();
            }
            else if (item instanceof BannerView ad) {
                ad.resume();
            }
        }

        super.onResume();
        Log.d(TAG, "onResume");
    }

    public final void loadQuadeRel() {
        requestCount++;

        if (!isRefreshing) {
            isRefreshing = true;
            refreshLayout.setRefreshing(true);
        }

        QuadeRelApi2.fetchQuadeRel(true,
                null,
                null,
                new QuadeRelListener(this, 2));
    }

    // Loads the banners in the list one after another, starting at the given position
    public final void loadAdsFrom(int position) {
        // Stops once the position reaches the end of items, which ends the chain.
        if (items.size() <= position) return;

        Object item = items.get(position);
        // Each banner starts loading only after the previous one has loaded or failed, so at most
        // one load runs at a time, and a failure does not stop the chain.
        if (item instanceof AdView ad) {
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    loadAdsFrom(position + 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);

                    loadAdsFrom(position + 1);
                }
            });

            ad.loadAd(new AdRequest.Builder().build());
        }
        else if (item instanceof BannerView ad) {
            ad.setAdListener(new com.huawei.hms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    loadAdsFrom(position + 1);
                }

                @Override
                public void onAdFailed(int i) {
                    super.onAdFailed(i);

                    loadAdsFrom(position + 1);
                }
            });

            ad.loadAd(new AdParam.Builder().build());
        }
        else {
            // Entries that are not banners are skipped at once by moving to the next position.
            loadAdsFrom(position + 1);
        }
    }
}
