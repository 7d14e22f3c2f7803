/*
 * Serves the form pager fragment in two roles: as an API callback it copies the received home and
 * away form into the match analysis, installs the pager adapter and tabs, and counts answered
 * requests; as a tab strategy it labels tab 0 Home and every other tab Away. onResult creates a
 * second instance only for the tab role.
 */
package app.form;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Analysis;
import com.zenrolia.win2win.model.Form;
import com.zenrolia.win2win.ui.form.FormPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.api.Callback;

import app.coach.CoachPagerAdapter;

public final class FormPagerCallback implements Callback, TabLayoutMediator.TabConfigurationStrategy {
    public final FormPagerFragment fragment;

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        if (fragment.getContext() != null) {
            if (i == 0) {
                tab.setText(fragment.getString(R.string.Home));
            } else {
                tab.setText(fragment.getString(R.string.Away));
            }
        }
    }

    @Override // app.api.Callback
    public void onResult(Object obj, int i) {
        Form form = (Form) obj;
        // A fragment without an activity drops the result entirely, including the request count
        // below.
        if (fragment.getActivity() != null) {
            if (form != null) {
                Analysis analysis = fragment.match.analysis;
                analysis.homeForm = form.home;
                analysis.awayForm = form.away;
                fragment.viewPager.setOffscreenPageLimit(2);
                CoachPagerAdapter adapter = new CoachPagerAdapter(fragment, 1);
                adapter.match = fragment.match;
                fragment.viewPager.setAdapter(adapter);
                // The adapter has to be set before attach, since the mediator builds one tab per
                // page through onConfigureTab; the first tab is then selected explicitly.
                new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new FormPagerCallback(fragment, 1)).attach();
                fragment.tabLayout.addOnTabSelectedListener(fragment.tabListener);
                TabLayout tabLayout = fragment.tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
            }
            // Stop the refresh indicator once every pending request has answered
            if (++fragment.tabIndex >= fragment.viewCreateCount) {
                fragment.refreshStarted = false;
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.swipeRefreshLayout.setEnabled(false);
                fragment.tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public FormPagerCallback(FormPagerFragment formPagerFragment, int i) {
        this.fragment = formPagerFragment;
    }
}
