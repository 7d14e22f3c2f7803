/*
 * Handles clicks on the last onboarding page's buttons. Action 0 and every other action both reach
 * the host activity through the fragment and finish it, so either button ends the onboarding.
 */
package app.onboard;

import android.app.Activity;
import android.view.View;

import com.zenrolia.win2win.ui.onboard.OnboardPagerActivity;

public final class Onboard3ClickListener implements View.OnClickListener {
    // On the last page both buttons close the onboarding
    public final int action;
    public final Onboard3Fragment fragment;

    public Onboard3ClickListener(Onboard3Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The cast needs an OnboardPagerActivity host. A detached fragment returns null,
                // and the click is then ignored.
                Activity activity = (OnboardPagerActivity) this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default: {
                // Same as action 0, so the skip button behaves exactly like the next button on
                // this page.
                Activity activity = (OnboardPagerActivity) this.fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
