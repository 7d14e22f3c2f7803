/*
 * Serves the list fragment in three roles: pull-to-refresh listener, row click listener and
 * callback of its QuadeRel fetch. A fetch result rebuilds the fragment's items. Old banners are
 * destroyed first, and for accounts without full access banners are inserted between the entries.
 * It then starts the banner loading chain and redraws the adapter. Each counted result is checked
 * against the fragment's request count to decide when the spinner stops.
 */
package app.quaderel.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.QuadeRel;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import app.api.Callback;
import app.device.CommonUtils;
import app.live.AdViewHelper;
import common.ItemClickListener;
import app.ui.settings.MathUtils;

public final class QuadeRelListener implements
        SwipeRefreshLayout.OnRefreshListener,
        ItemClickListener,
        Callback<QuadeRel[]> {

    public final QuadeRelListFragment fragment;

    /**
     * The mode argument is not stored, so each role behaves the same whichever mode the fragment
     * passes.
     */
    public QuadeRelListener(QuadeRelListFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadQuadeRel();
    }

    @Override
    public void onItemClick(int position, View view) {
        if (!App.getAccount().isProOrQuadeRelActive()) {
            Object item = fragment.items.get(position - 1);
            if (item instanceof QuadeRel wex) {
                // Only for accounts without full access, and only for an entry whose bet is the
                // empty string, a daily limit dialog opens with the list fragment passed along.
                if (wex.bet.equals("")) {
                    DailyLimitDialogFragment fragment =
                            DailyLimitDialogFragment.newInstance(wex, null, this.fragment);
                    fragment.show(this.fragment.getChildFragmentManager(), fragment.getTag());
                }
            }
        }
    }

    @Override
    public void onResult(QuadeRel[] data, int status) {
        // A result that arrives after the fragment has left its activity is dropped without
        // raising completedCount.
        if (fragment.getActivity() == null) return;

        if (data != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // Old banners are destroyed before they are dropped from the list.
                for (Object old : fragment.items) {
                    if (old instanceof AdView oldAd) oldAd.destroy();
                    else if (old instanceof BannerView oldBanner) oldBanner.destroy();
                }
                fragment.items.clear();

                boolean fullAccess = App.getAccount().isProOrQuadeRelActive();
                // Counts entries and banners added so far, so a banner follows entries 5, 10, 15
                // and so on. After five entries offset is 5, the banner makes it 6, and the next
                // banner comes when offset reaches 11.
                int offset = 0;

                for (QuadeRel wex : data) {
                    fragment.items.add(wex);
                    offset++;

                    // Without full access a banner follows every fifth entry
                    if (!fullAccess && offset % 6 == 5) {
                        Point size = CommonUtils.getDisplaySize(context);
                        float density = context.getResources().getDisplayMetrics().density;

                        int adWidth = MathUtils.roundQuotientPlus(
                                size.x, density, -32);

                        // Play services availability decides between a Google AdView and a Huawei
                        // BannerView.
                        if (App.isPlayServicesAvailable()) {
                            AdView ad = new AdView(context);
                            AdViewHelper.configureAdView(adWidth, 90, ad, "ca-app-pub-0000000000000000/0000000000");

                            fragment.items.add(ad);
                        }
                        else {
                            BannerView ad = new BannerView(context);
                            ad.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
                            ad.setAdId("YOUR_HMS_BANNER_AD_ID");

                            fragment.items.add(ad);
                        }

                        offset++;
                    }
                }

                // Short lists still get one banner at the end
                if (!fullAccess && fragment.items.size() < 6) {
                    // With 4 entries items holds 4, so one banner is appended. With 5 entries the
                    // inserted banner already makes 6, so none is added. An empty result gives a
                    // list with a single banner.
                    Point size = CommonUtils.getDisplaySize(context);
                    float density = context.getResources().getDisplayMetrics().density;

                    int adWidth = MathUtils.roundQuotientPlus(
                            size.x, density, -32);

                    if (App.isPlayServicesAvailable()) {
                        AdView ad = new AdView(context);
                        AdViewHelper.configureAdView(adWidth, 90, ad, "ca-app-pub-0000000000000000/0000000000");

                        fragment.items.add(ad);
                    }
                    else {
                        BannerView ad = new BannerView(context);
                        ad.setBannerAdSize(BannerAdSize.BANNER_SIZE_DYNAMIC);
                        ad.setAdId("YOUR_HMS_BANNER_AD_ID");

                        fragment.items.add(ad);
                    }
                }

                // Starts the sequential banner loads from the top of the rebuilt list.
                fragment.loadAdsFrom(0);
            }

            // Runs even when context was null; in that case items is unchanged but is still
            // redrawn.
            fragment.adapter.items = fragment.items;
            fragment.adapter.notifyDataSetChanged();
        }

        // Null data is counted too, so a failed fetch can still stop the spinner.
        fragment.completedCount++;

        if (fragment.completedCount >= fragment.requestCount) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
