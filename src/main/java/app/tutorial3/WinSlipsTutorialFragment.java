/*
 * Shows the win slips tutorial frame: a toolbar titled with the QuadeRel string, a nav host and a
 * mask layout on which a dark overlay covers the toolbar. The view is built once and kept in
 * rootView, so later calls return it without posting the overlay again. The other lifecycle
 * methods only log, and menu items are left unhandled.
 */
package app.tutorial3;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorialActivity;

import app.device.CommonUtils;
import app.tutorial.AnimationHelper;

public class WinSlipsTutorialFragment extends Fragment {
    public static String TAG = WinSlipsTutorialFragment.class.getSimpleName();

    public View rootView;
    public Toolbar toolbar;
    public ImageView menuButton;
    public TextView titleView;
    public RelativeLayout maskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the single overlay from being added a second time.
        if(rootView != null) {
            return rootView;
        } else {
            Log.d(TAG, "onCreateView");

            rootView = inflater.inflate(R.layout.fragment_navigation_tutorial_winslips, container, false);
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            menuButton = rootView.findViewById(R.id.menuButton);
            titleView = rootView.findViewById(R.id.title);

            FragmentContainerView navHostFragment = rootView.findViewById(R.id.navHostFragment);
            maskLayout = rootView.findViewById(R.id.maskLayout);

            // The toolbar becomes the action bar with its built-in title hidden, because titleView
            // shows the title instead.
            final AppCompatActivity ma = (WinSlipsTutorialActivity) getActivity();
            if (ma != null) {
                ma.setSupportActionBar(this.toolbar);
                if (ma.getSupportActionBar() != null) {
                    ma.getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            titleView.setText(getString(R.string.QuadeRel));

            final Handler h = new Handler(Looper.getMainLooper());
            // Sizes read here are 0 until layout has run, so the task waits 100 ms and then keeps
            // reposting itself until maskLayout has a width.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null context means the fragment is gone, which also ends the retries.
                    if (getContext() == null) return;
                    if (maskLayout.getWidth() > 0) {
                        int y = (int) toolbar.getY();
                        // The area is built from the toolbar's y, the mask layout's width and the
                        // toolbar height plus 1 dp.
                        Rect rect = new Rect(0, y, maskLayout.getWidth(), toolbar.getHeight() + CommonUtils.dpToPx(1, getContext()));

                        final Rect[] rectArray = {rect};
                        // Add a dark overlay view over each area and fade it in
                        View maskView;
                        // maskView is declared outside the loop so the update expression can pass
                        // in the view the body just made. The loop moves on only by the value
                        // animateAndAdd returns, given the index and 1.
                        for (int i = 0; i < rectArray.length; i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{0.8F}, 1000L, i, 1)) {
                            Rect area = rectArray[i];
                            Context context = getContext();
                            maskView = new View(context);
                            maskView.setBackgroundResource(R.color.black);
                            // The view starts almost transparent, at 0.01 alpha.
                            maskView.setAlpha(0.01F);
                            maskLayout.addView(maskView);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(area.width, area.height);
                            params.leftMargin = area.x;
                            params.topMargin = area.y;
                            maskView.setLayoutParams(params);
                        }
                    } else {
                        h.post(this);
                    }
                }
            }, 100);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item unconsumed, so other handlers may still act on it.
        return false;
    }
}
