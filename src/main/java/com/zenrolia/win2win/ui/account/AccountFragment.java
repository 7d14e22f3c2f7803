/*
 * Builds the account settings screen: a list that pairs a fixed set of menu labels with tags for
 * the account's active subscriptions and counters, plus a banner ad for accounts without an active
 * pro or live plan. The view, the tags, the adapter and the event-bus registration are set up
 * together on the first onCreateView, and later calls return the same view. onDestroy undoes the
 * registration. onResume fills the host activity's toolbar, and a sticky "RefreshAccount" event
 * redraws the list.
 */
package com.zenrolia.win2win.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.ads.banner.BannerView;

import events.MatchEvent;
import app.ui.settings.AccountAdapter;
import app.ui.settings.AccountClickHandler;
import app.ui.settings.AdMobBannerLoader;
import app.ui.settings.AdViewUtils;
import app.ui.settings.ClickHandler;
import app.ui.settings.HuaweiBannerLoader;
import app.ui.settings.HuaweiBannerSizer;
import app.ui.settings.MathUtils;
import app.device.CommonUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends Fragment
{
    // region Variables
    private static final String TAG = "AccountFragment";

    /**
     * Threshold for the counters below: a counter adds its tag only when it is strictly greater
     * than zero.
     */
    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    public RecyclerView recyclerView;

    /**
     * Passed to the adapter in this order, together with enabledTags.
     */
    public String[] menuLabels =
            {"Notifications", "Favorite Team", "Favorite League", "Favorite Bet",
             "Favorite Operator", "Odds Format", "Gender", "Country / Region"};

    /**
     * Filled only on the first onCreateView, because later calls return early with the existing
     * view, so a tag is never added twice for one fragment instance.
     */
    public ArrayList<String> enabledTags = new ArrayList<>();

    public AccountAdapter adapter;

    public RelativeLayout adLayout;
    public ConstraintLayout adContainer;
    // endregion

    // region Fragment Members
    public AccountFragment()
    {
        // Required empty public constructor.
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Reuse the view that has already been created.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        // Create the root view.
        rootView = inflater.inflate(R.layout.fragment_account, container, false);

        // Initialize the RecyclerView.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adContainer = rootView.findViewById(R.id.adContainerLayout);
        adLayout = rootView.findViewById(R.id.adLayout);

        // Accounts with an active pro or live plan get no banner, and GONE removes the container
        // from the layout entirely.
        if (App.getAccount().isProOrLiveActive())
        {
            adContainer.setVisibility(View.GONE);
        }
        else
        {
            Context context = getContext();

            // If the fragment is not attached, no banner is created and the container is left as
            // inflated.
            if (context != null)
            {
                int containerWidth = CommonUtils.getDisplaySize(context).x;
                float density = context.getResources().getDisplayMetrics().density;

                // The banner width comes from the screen width in pixels and the density with a
                // -32 adjustment, and both providers get this width with a height of 50.
                int adjustedWidth = MathUtils.roundQuotientPlus(
                        containerWidth, density, -32);

                // Uses the Google Mobile Ads banner when Play Services are available, otherwise
                // the HMS BannerView.
                if (App.isPlayServicesAvailable())
                {
                    AdView adView = new AdView(context);
                    AdViewUtils.setAdSize(adjustedWidth, 50, adView);
                    AdMobBannerLoader.loadBanner(adLayout, adView, "ca-app-pub-0000000000000000/0000000000");
                }
                else
                {
                    BannerView bannerView = new BannerView(getContext());
                    HuaweiBannerSizer.setBannerSize(adjustedWidth, 50, bannerView);
                    HuaweiBannerLoader.loadBanner(adLayout, bannerView, "HUAWEI_AD_SLOT_ID");
                }
            }
        }

        // A subscription tag is added only when its end date exists and is later than now, so a
        // missing date or one that has already passed adds nothing.
        if (App.getAccount().getGamesEndsAtDate() != null && App.getAccount().getGamesEndsAtDate().after(new Date()))
            enabledTags.add("games");

        if (App.getAccount().getLiveEndsAtDate() != null && App.getAccount().getLiveEndsAtDate().after(new Date()))
            enabledTags.add("live");

        if (App.getAccount().getQuadeRelEndsAtDate() != null && App.getAccount().getQuadeRelEndsAtDate().after(new Date()))
            enabledTags.add("quaderel");

        if (App.getAccount().getProEndsAtDate() != null && App.getAccount().getProEndsAtDate().after(new Date()))
            enabledTags.add("pro");

        if (App.getAccount().torriNia > DEFAULT_INDEX)
            enabledTags.add("game of the day");

        if (App.getAccount().winslips > DEFAULT_INDEX)
            enabledTags.add("winslips");

        // Finalize the RecyclerView Adapter.
        adapter = new AccountAdapter(menuLabels, enabledTags, getContext());
        adapter.accountListener = new AccountClickHandler(this, 0);
        adapter.itemListener = new AccountClickHandler(this, 1);
        recyclerView.setAdapter(adapter);

        // Registered after the adapter is set, because a pending sticky event is delivered on the
        // main thread during registration and onMessageEvent calls the adapter.
        EventBus.getDefault().register(this);

        // Return the root view... to the container.
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Matches the single registration made on the first onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");

        // Toolbar setup is skipped when the fragment is detached or hosted by another activity
        // type.
        if (getActivity() == null) return;
        if (!(getActivity() instanceof AccountNavigationActivity)) return;

        // Initialize the Action Bar.

        AccountNavigationActivity activity = (AccountNavigationActivity) getActivity();

        // This screen shows no navigation icon, and the action button closes through ClickHandler
        // instead.
        activity.toolbar.setNavigationIcon(null);

        String title = getString(R.string.my_account);
        activity.titleText.setText(title);

        activity.actionButton.setImageResource(R.drawable.close);
        activity.actionButton.setOnClickListener(new ClickHandler(activity));
        activity.actionButton.setVisibility(View.VISIBLE);
    }
    // endregion

    // REFRESH UI
    // region Account Refresh Update
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEvent event)
    {
        // Other event types are ignored and left on the bus.
        if (event.type.equals("RefreshAccount"))
        {
            adapter.notifyDataSetChanged();

            // Removing the sticky event stops it from being delivered again when a subscriber next
            // registers.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
    // endregion
}
