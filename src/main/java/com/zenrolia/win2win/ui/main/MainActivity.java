/*
 * Hosts the main screen: five tab fragments shown one at a time in containerLayout and switched by
 * the bottom navigation, plus a side drawer with an upper and a lower menu list. Tabs are created
 * on first use and are then detached and reattached rather than replaced; after recreation they
 * are found again by fragment tag. currentFragment tracks the tab on screen and decides where back
 * presses and options items go. A sticky MatchEvent from EventBus can switch tabs or reload data,
 * and on creation the activity registers the device with the backend, sending language, the userId
 * value, platform, device name, OS release and version code.
 */
package com.zenrolia.win2win.ui.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.l2_2;

import matches.ui.MatchHeaderFragment;

import app.fenlemex.NavigationFragment;

import app.api.ApiClient;
import app.api.DeviceApi;
import api.DeviceUtils;
import app.api.EmptyCallback;
import app.api.TorriNiaRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.quaderel.ui.QuadeRelNavFragment;

import app.fendetec.WinSlipsNavigationFragment;

import events.MatchEvent;

import app.live.LiveMatchFragment;

import menu.MainActivityCallback;
import app.menu.MenuAdapter;
import menu.MenuBottomAdapter;

public class MainActivity extends AppCompatActivity {
    public static final int INITIAL_MODE = 0;
    public DrawerLayout drawerLayout;
    public BottomNavigationView bottomNavigation;
    public ImageButton liveButton, winSlipsButton;

    /**
     * The tab currently attached. onCreate sets it before any tab switch, and the tab listener
     * detaches it when another tab is chosen.
     */
    public Fragment currentFragment;
    public NavigationFragment fenleMexFragment;
    public MatchHeaderFragment matchesFragment;
    public QuadeRelNavFragment quadeRelPagerFragment;
    public LiveMatchFragment liveFragment;
    public WinSlipsNavigationFragment winSlipsFragment;

    public RecyclerView recyclerView;
    public RecyclerView bottomRecyclerView;
    public MenuAdapter menuAdapter;
    public long lastBackPressedAt = 0;

    /**
     * Titles for the upper drawer list, in display order, passed to MenuAdapter together with
     * showIcons.
     */
    public String[] menuTitles = {"Account", "Game of the Day", "Purchase", "Rallania", "Glossary", "Introduction Guide", "Refer to a Friend", "Give a Rating", "About Us", "Contact Us"};

    public boolean showIcons = true;
    public int selectedPosition = 0;
    public FragmentManager fragmentManager;
    /**
     * Kept so onDestroy can tell whether the static MenuBottomAdapter.clickListener still holds
     * this activity's callback.
     */
    private MainActivityCallback bottomMenuCallback;

    @Override
    public void onBackPressed() {
        // Navigate back inside the current tab unless it already shows its start destination
        if (currentFragment instanceof MatchHeaderFragment) {
            MatchHeaderFragment fragment = (MatchHeaderFragment) currentFragment;
            try {
                // navigateUp is skipped when the nested graph already shows the tab's start
                // destination. In that case, and for any other fragment type, the press goes no
                // further, because super.onBackPressed is not called.
                NavController controller = Navigation.findNavController(fragment.navHostFragment);
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() != R.id.matchesFragment) {
                    controller.navigateUp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentFragment instanceof NavigationFragment) {
            NavigationFragment fragment = (NavigationFragment) currentFragment;
            try {
                NavController controller = Navigation.findNavController(fragment.navHostFragment);
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() != R.id.fenleMexFragment) {
                    controller.navigateUp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentFragment instanceof LiveMatchFragment) {
            LiveMatchFragment fragment = (LiveMatchFragment) currentFragment;
            try {
                NavController controller = Navigation.findNavController(fragment.navHostFragment);
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() != R.id.liveFragment) {
                    controller.navigateUp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentFragment instanceof QuadeRelNavFragment) {
            QuadeRelNavFragment fragment = (QuadeRelNavFragment) currentFragment;
            try {
                NavController controller = Navigation.findNavController(fragment.navHostFragment);
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() != R.id.quadeRelPagerFragment) {
                    controller.navigateUp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentFragment instanceof WinSlipsNavigationFragment) {
            WinSlipsNavigationFragment fragment = (WinSlipsNavigationFragment) currentFragment;
            try {
                NavController controller = Navigation.findNavController(fragment.navHostFragment);
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() != R.id.winSlipsFragment) {
                    controller.navigateUp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switching tabs detaches the shown tab and attaches the chosen one (added the first time,
     * tagged with its class's simple name), so each tab keeps its nested navigation. The live
     * and WinSlips buttons show the primary icon only while their own tab is selected.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener onNavItemSelectedListener = item -> {
        // Stays null for an unknown item id; then no transaction runs, but the item is still
        // reported as handled.
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_matches:
                if (matchesFragment == null) {
                    matchesFragment = new MatchHeaderFragment();
                }
                fragment = matchesFragment;
                liveButton.setImageResource(R.drawable.live_black);
                winSlipsButton.setImageResource(R.drawable.winslips_black);
                break;

            case R.id.navigation_fenlemex:
                if (fenleMexFragment == null) {
                    fenleMexFragment = new NavigationFragment();
                }
                fragment = fenleMexFragment;
                liveButton.setImageResource(R.drawable.live_black);
                winSlipsButton.setImageResource(R.drawable.winslips_black);
                break;

            case R.id.navigation_live:
                if (liveFragment == null) {
                    liveFragment = new LiveMatchFragment();
                }
                fragment = liveFragment;
                liveButton.setImageResource(R.drawable.live_primary);
                winSlipsButton.setImageResource(R.drawable.winslips_black);
                break;

            case R.id.navigation_quaderel:
                if (quadeRelPagerFragment == null) {
                    quadeRelPagerFragment = new QuadeRelNavFragment();
                }
                fragment = quadeRelPagerFragment;
                liveButton.setImageResource(R.drawable.live_black);
                winSlipsButton.setImageResource(R.drawable.winslips_black);
                break;

            case R.id.navigation_winslips:
                if (winSlipsFragment == null) {
                    winSlipsFragment = new WinSlipsNavigationFragment();
                }
                fragment = winSlipsFragment;
                liveButton.setImageResource(R.drawable.live_black);
                winSlipsButton.setImageResource(R.drawable.winslips_primary);
                break;
        }
        if (fragment != null) {
            FragmentTransaction transaction  = fragmentManager.beginTransaction();
            // Detaching keeps the old tab's fragment and nested back stack in the manager while
            // removing its view; it is skipped when the same tab is chosen again.
            if (currentFragment != fragment) transaction.detach(currentFragment);
            currentFragment = fragment;
            // A tab seen before is reattached, and a new one is added under its class's simple
            // name, the tag onCreate looks up on recreation. The matches tab first added in
            // onCreate carries the tag matches instead.
            if (fragment.isDetached()) transaction.attach(fragment); else if (!fragment.isAdded()) transaction.add(R.id.containerLayout, fragment, fragment.getClass().getSimpleName());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        }
        // Returning true lets the bottom bar show the item as selected.
        return true;
    };

    /**
     * A tap on the tab already selected goes to that tab's fragment; tabs never created are
     * skipped.
     */
    public BottomNavigationView.OnNavigationItemReselectedListener onNavItemReselectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_matches:
                if (matchesFragment != null) {
                    matchesFragment.onNavigationItemReselected();
                }
                break;

            case R.id.navigation_fenlemex:
                if (fenleMexFragment != null) {
                    fenleMexFragment.onNavigationItemReselected();
                }
                break;

            case R.id.navigation_live:
                if (liveFragment != null) {
                    liveFragment.onNavigationItemReselected();
                }
                break;

            case R.id.navigation_quaderel:
                if (quadeRelPagerFragment != null) {
                    quadeRelPagerFragment.onNavigationItemReselected();
                }
                break;

            case R.id.navigation_winslips:
                if (winSlipsFragment != null) {
                    winSlipsFragment.onNavigationItemReselected();
                }
                break;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawerLayout);
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        liveButton = findViewById(R.id.liveButton);
        winSlipsButton = findViewById(R.id.winSlipsButton);
        recyclerView = findViewById(R.id.recyclerView);
        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);

        fragmentManager = getSupportFragmentManager();
        // On recreation the manager restores the tab fragments itself, so the fields are bound to
        // those instances instead of new ones being added.
        if (savedInstanceState != null) {
            // Detached tabs are left out of getFragments(), so each kept tab is found by its tag.
            matchesFragment = (MatchHeaderFragment) fragmentManager.findFragmentByTag("matches");
            fenleMexFragment = (NavigationFragment) fragmentManager.findFragmentByTag(NavigationFragment.class.getSimpleName());
            liveFragment = (LiveMatchFragment) fragmentManager.findFragmentByTag(LiveMatchFragment.class.getSimpleName());
            quadeRelPagerFragment = (QuadeRelNavFragment) fragmentManager.findFragmentByTag(QuadeRelNavFragment.class.getSimpleName());
            winSlipsFragment = (WinSlipsNavigationFragment) fragmentManager.findFragmentByTag(WinSlipsNavigationFragment.class.getSimpleName());
            // The last restored tab that is not detached becomes current. For example, if only the
            // live tab was attached, it is chosen and no fragment is added below.
            for (Fragment f : new Fragment[]{matchesFragment, fenleMexFragment, liveFragment, quadeRelPagerFragment, winSlipsFragment}) {
                if (f != null && !f.isDetached()) currentFragment = f;
            }
        }
        // This also runs after recreation when no matches tab was kept. The new instance is then
        // not added here but later by the tab listener, under its simple name.
        if (matchesFragment == null) {
            matchesFragment = new MatchHeaderFragment();
        }

        // Only when no attached tab was found is the matches tab added and made current, which
        // keeps currentFragment non-null for the tab listener's detach.
        if (currentFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerLayout, matchesFragment, "matches");
            transaction.commit();
            currentFragment = matchesFragment;
        }

        // A null tint list makes the bar draw its icons in their own colors.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(onNavItemSelectedListener);
        bottomNavigation.setOnNavigationItemReselectedListener(onNavItemReselectedListener);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this.menuTitles, this.showIcons,this);
        // The upper menu, lower menu, repository load and game-of-the-day event each get their own
        // MainActivityCallback, built with 0, 1, 2 and 3 respectively.
        menuAdapter.listener = new MainActivityCallback(this, 0);
        recyclerView.setAdapter(menuAdapter);

        bottomRecyclerView.setHasFixedSize(true);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        MenuBottomAdapter bottomMenuAdapter = new MenuBottomAdapter(this);
        bottomMenuCallback = new MainActivityCallback(this, 1);
        // The lower menu's listener is a static field, so it is set on the class rather than on
        // the adapter instance.
        MenuBottomAdapter.clickListener = bottomMenuCallback;
        bottomRecyclerView.setAdapter(bottomMenuAdapter);

        TorriNiaRepository.loadTorriNia(new MainActivityCallback(this, 2));

        // Registering delivers any sticky MatchEvent at once. It comes after the bottom bar's
        // listeners are set, so that event can already switch tabs.
        EventBus.getDefault().register(this);

        // Stays 0 when the package lookup fails; the device is still saved.
        int version = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String userId = l2_2.q().b;
        // The platform value depends only on whether Play Services are available.
        String platform = App.isPlayServicesAvailable() ? "android" : "huawei";
        DeviceApi service = ApiClient.createAuthClient().create(DeviceApi.class);
        String lang = App.context.getString(R.string.lang);
        String deviceName;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer is prefixed only when the model does not already start with it,
        // ignoring case. With manufacturer acme and model ACME X1 the name is capitalize(ACME X1);
        // with acme and X1 it is capitalize(acme), a space, then X1.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            deviceName = DeviceUtils.capitalize(model);
        } else {
            deviceName = DeviceUtils.capitalize(manufacturer) + " " + model;
        }
        // The save's response is ignored through EmptyCallback.
        service.saveDevice(lang, userId, platform, deviceName, Build.VERSION.RELEASE, version)
                .enqueue(new EmptyCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only while it still holds this activity's callback, so a newer MainActivity that
        // has already set its own keeps it.
        if (MenuBottomAdapter.clickListener == bottomMenuCallback) {
            MenuBottomAdapter.clickListener = null;
        }
        Log.d("MainActivity", "onDestroy");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEvent event){
        // type must not be null. Any text not listed below opens the matches tab, unless it is
        // already selected.
        if (event.type.equals("live")) {
            bottomNavigation.setSelectedItemId(R.id.navigation_live);
        } else if (event.type.equals("quaderel")) {
            bottomNavigation.setSelectedItemId(R.id.navigation_quaderel);
        } else if (event.type.equals("winslips")) {
            bottomNavigation.setSelectedItemId(R.id.navigation_winslips);
        } else if (event.type.equals("game of the day")) {
            // Game of the day reloads through the repository and leaves the selected tab
            // unchanged.
            TorriNiaRepository.loadTorriNia(new MainActivityCallback(this, 3));
        } else if (bottomNavigation.getSelectedItemId() != R.id.navigation_matches) {
            bottomNavigation.setSelectedItemId(R.id.navigation_matches);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known tab type receives the item, but the fragment's result is ignored and the
        // activity's own result is returned.
        if (currentFragment instanceof MatchHeaderFragment) {
            currentFragment.onOptionsItemSelected(item);
        } else if (currentFragment instanceof NavigationFragment) {
            currentFragment.onOptionsItemSelected(item);
        } else if (currentFragment instanceof LiveMatchFragment) {
            currentFragment.onOptionsItemSelected(item);
        } else if (currentFragment instanceof QuadeRelNavFragment) {
            currentFragment.onOptionsItemSelected(item);
        } else if (currentFragment instanceof WinSlipsNavigationFragment) {
            currentFragment.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MainActivity", "onResume");
        // Every resume closes the drawer at once, without animation.
        DrawerLayout drawer = drawerLayout;
        drawer.closeDrawer(GravityCompat.START, false);
    }
}
