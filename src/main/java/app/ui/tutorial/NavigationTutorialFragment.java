/*
 * Builds the tutorial navigation screen once per fragment instance and caches it in rootView. It
 * installs the toolbar as the activity's action bar with its title hidden. After a 100 ms delay it
 * waits on the main looper until maskLayout has a width, then adds a black overlay over the
 * toolbar area and hands it to AnimationHelper.animateAndAdd for an alpha animation. setTitleText
 * needs onCreateView to have run first, since it uses fields set there.
 */
package app.ui.tutorial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorialActivity;

import app.device.CommonUtils;
import app.tutorial.AnimationHelper;

public class NavigationTutorialFragment extends Fragment {
    public static String TAG = NavigationTutorialFragment.class.getSimpleName();

    public View rootView;

    public Toolbar toolbar;
    public ImageView menuButton;
    public TextView titleText;
    public ConstraintLayout titleLayout;

    public ImageView actionButton;

    public RelativeLayout maskLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view, so the lookups, action-bar setup and overlay
        // animation run only on the first call.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_navigation_tutorial_fenlemex, container, false);

        toolbar = rootView.findViewById(R.id.toolbar);
        menuButton = rootView.findViewById(R.id.menuButton);
        titleText = rootView.findViewById(R.id.titleText);
        titleLayout = rootView.findViewById(R.id.titleLayout);

        ImageView homeImage = rootView.findViewById(R.id.homeImage);
        TextView homeText = rootView.findViewById(R.id.homeText);
        LinearLayout dateLayout = rootView.findViewById(R.id.dateLayout);
        TextView dateText = rootView.findViewById(R.id.dateText);

        TextView timeText = rootView.findViewById(R.id.timeText);
        ConstraintLayout liveLayout = rootView.findViewById(R.id.liveLayout);
        TextView homeScoreText = rootView.findViewById(R.id.homeScoreText);

        TextView statusText = rootView.findViewById(R.id.statusText);
        TextView awayScoreText = rootView.findViewById(R.id.awayScoreText);
        TextView awayText = rootView.findViewById(R.id.awayText);
        ImageView awayImage = rootView.findViewById(R.id.awayImage);

        actionButton = rootView.findViewById(R.id.actionButton);

        FragmentContainerView navHostFragment = rootView.findViewById(R.id.navHostFragment);
        maskLayout = rootView.findViewById(R.id.maskLayout);

        // Hosting this fragment in any activity other than FenleMexTutorialActivity makes this cast
        // throw ClassCastException.
        AppCompatActivity activity = (FenleMexTutorialActivity) getActivity();
        // getActivity is null when the fragment is detached, and casting null succeeds, so this
        // check is what guards the action-bar calls.
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        // A main-looper handler keeps the view work below on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null context means the fragment is no longer attached when the delay ends;
                // returning here also ends the retry loop.
                if (getContext() == null) return;
                // A width of 0 means maskLayout is not laid out yet; the else branch reposts this
                // same runnable with no delay, retrying until it is.
                if (maskLayout.getWidth() > 0) {
                    // Animate
                    Rect[] showHallRects = new Rect[]{
                            new Rect(0, (int) toolbar.getY(), maskLayout.getWidth(), toolbar.getHeight() + CommonUtils.dpToPx(1, getContext()))
                    };

                    View showHallView;
                    // The update step passes the view just built to animateAndAdd (ALPHA, 0.8f,
                    // 1000 ms) and uses its return value as the next index, so how the loop
                    // advances and ends rests on that helper.
                    for (int i = 0; i < showHallRects.length;
                         i = AnimationHelper.animateAndAdd(showHallView, View.ALPHA, new float[]{0.8f}, 1000, i, showHallRects.length)) {
                        Rect rect = null;
                        rect = showHallRects[i];
                        showHallView = new View(getContext());
                        showHallView.setBackgroundResource(R.color.black);
                        // Starts nearly transparent and is attached to maskLayout before its size
                        // and position are set.
                        showHallView.setAlpha(0.01f);
                        maskLayout.addView(showHallView);
                        // Sized from the rectangle and positioned by left and top margins inside
                        // the RelativeLayout.
                        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        rLayoutParams.leftMargin = rect.x;
                        rLayoutParams.topMargin = rect.y;

                        showHallView.setLayoutParams(rLayoutParams);
                    }
                } else handler.post(this);
            }
        }, 100);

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

    public void setTitleText(String string) {
        titleLayout.setVisibility(View.GONE);
        titleText.setText(string);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the menu item unhandled so other handlers can take it.
        return false;
    }
}
