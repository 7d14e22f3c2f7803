/*
 * Sets the toolbar as the host activity's action bar, shows a fixed title and dims the toolbar
 * area with a black overlay that fades in. Starting 100 after onCreateView, a main-thread runnable
 * checks whether maskLayout has been laid out. If not, it re-posts itself on each loop pass until
 * maskLayout has a width. It then adds one View covering the toolbar rectangle to maskLayout and
 * hands it to AnimationHelper for the fade. The view is cached in rootView, so the overlay is
 * scheduled only on first creation.
 */
package altelor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import app.device.CommonUtils;
import app.tutorial.AnimationHelper;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.ui.altelor.AlteLorActivity;

public class NavigationTutorialFragment extends Fragment
{
    public static String logTag = NavigationTutorialFragment.class.getSimpleName();
    public View rootView;
    public Toolbar toolbar;
    public ImageView menuButton;
    public TextView titleView;
    public RelativeLayout maskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view also prevents scheduling a second overlay.
        if (rootView != null) { return rootView; }
        Log.d(logTag, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_navigation_tutorial_quaderel, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        menuButton = rootView.findViewById(R.id.menuButton);
        titleView = rootView.findViewById(R.id.title);
        FragmentContainerView navHostFragment = rootView.findViewById(R.id.navHostFragment);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        // The cast throws ClassCastException if the host is not a AlteLorActivity. The null
        // check covers only a missing host.
        AlteLorActivity activity = (AlteLorActivity) getActivity();

        // Action bar setup is skipped when the fragment has no host activity.
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                // The default title is hidden because titleView shows the text instead.
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        titleView.setText(getString(R.string.QuadeRel));

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the fragment is detached there is no context to build views with, so the
                // runnable stops and does not re-post.
                if (getContext() == null) return;
                // Width stays 0 until maskLayout has been measured and laid out, so the else
                // branch keeps polling.
                if (maskLayout.getWidth() > 0) {
                    // The single rectangle is built from 0, the toolbar's Y, the mask width and
                    // the toolbar height plus 1 dp in pixels; for a 56 px toolbar where 1 dp gives
                    // 3 px, that last value is 59.
                    Rect[] rects = new Rect[] {
                            new Rect(
                                    0,
                                    (int) toolbar.getY(),
                                    maskLayout.getWidth(),
                                    toolbar.getHeight() + CommonUtils.dpToPx(1, getContext())
                            )
                    };

                    // Add a black overlay per area and fade it in; the helper returns the next index
                    View v;
                    // The loop body runs with index 0, and the update step then animates the new
                    // View and takes the helper's returned index; with one rectangle the loop ends
                    // only when that value reaches 1.
                    for (int index = 0; index < 1; index = AnimationHelper.animateAndAdd(v, View.ALPHA, new float[]{0.80f}, 1000, index, 1)) {
                        Rect rect = rects[index];
                        v = new View(getContext());
                        v.setBackgroundResource(R.color.black);
                        // Starting almost transparent lets the animation fade the overlay from
                        // 0.01 up to 0.80 alpha.
                        v.setAlpha(0.01f);
                        maskLayout.addView(v);

                        // The rectangle's size becomes the View's size, and its x and y become
                        // margins from maskLayout's top-left corner.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                rect.width,
                                rect.height
                        );
                        layoutParams.leftMargin = rect.x;
                        layoutParams.topMargin = rect.y;
                        v.setLayoutParams(layoutParams);
                    }
                } else {
                    // Re-posting with no delay retries on the next main-loop pass.
                    mHandler.post(this);
                }
            }
        }, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for every item means this fragment handles no menu selections and leaves
        // them to other handlers.
        return false;
    }

}
