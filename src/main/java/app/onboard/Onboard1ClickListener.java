/*
 * Handles clicks on the first onboarding page's buttons by reaching the host OnboardPagerActivity
 * through the fragment. Action 0 moves its ViewPager2 forward one page with a smooth scroll. Any
 * other action finishes the activity, which ends the onboarding.
 */
package app.onboard;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.ui.onboard.OnboardPagerActivity;

public final class Onboard1ClickListener implements View.OnClickListener {
    // 0: go to the next page, otherwise: skip the onboarding
    public final int action;
    public final Onboard1Fragment fragment;

    public Onboard1ClickListener(Onboard1Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The cast needs an OnboardPagerActivity host, and any other host throws
                // ClassCastException. getActivity returns null once the fragment is detached, so a
                // click that arrives then is ignored.
                OnboardPagerActivity activity = (OnboardPagerActivity) this.fragment.getActivity();
                if (activity != null) {
                    ViewPager2 viewPager = activity.viewPager;
                    // From page 0 this moves to page 1. ViewPager2 clamps an index past the last
                    // page, so an extra step cannot overrun the adapter.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                return;
            }
            default: {
                Activity activity = (OnboardPagerActivity) this.fragment.getActivity();
                if (activity != null) {
                    // Finishing the host closes every onboarding page at once, not only this one.
                    activity.finish();
                }
                return;
            }
        }
    }
}
