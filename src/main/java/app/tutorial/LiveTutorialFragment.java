/*
 * Builds a live-match header screen. It inflates the layout, looks up the toolbar, title, date,
 * score and mask views, and installs the toolbar as the action bar of the hosting
 * LiveTutorialActivity. After creation it polls on the main looper until the mask layout has a
 * width, then adds a black overlay over the toolbar and fades it toward 0.8 alpha. bindMatch fills
 * the header from a Match, showing the date and time when statusId is 1 and the scores with a
 * status label otherwise, and it relies on onCreateView having found these views first.
 */
package app.tutorial;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorialActivity;
import com.google.android.material.card.MaterialCardView;

import app.device.CommonUtils;
import app.live.LiveMatchFragment;

public class LiveTutorialFragment extends Fragment {
    public static String TAG = LiveMatchFragment.class.getSimpleName();
    public View rootView;

    public Toolbar toolbar;
    public ImageView menuButton;

    public TextView titleText;

    public ConstraintLayout titleLayout;
    public ImageView homeImage;
    public TextView homeText;
    public LinearLayout dateLayout;
    public TextView dateText;
    public TextView timeText;

    public ConstraintLayout liveLayout;
    public TextView homeScoreText;
    public TextView statusText;
    public TextView awayScoreText;
    public TextView awayText;
    public ImageView awayImage;

    public ImageView actionButton;
    public RequestManager glideManager;

    public RelativeLayout maskLayout;
    public MaterialCardView alertCardView;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment instance; later calls return it without repeating
        // the lookups or scheduling another mask animation.
        if (rootView != null) return rootView;
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_navigation_tutorial_live, container, false);

        toolbar = rootView.findViewById(R.id.toolbar);
        menuButton = rootView.findViewById(R.id.menuButton);

        titleText = rootView.findViewById(R.id.titleText);
        titleLayout = rootView.findViewById(R.id.titleLayout);
        homeImage = rootView.findViewById(R.id.homeImage);
        homeText = rootView.findViewById(R.id.homeText);
        dateLayout = rootView.findViewById(R.id.dateLayout);
        dateText = rootView.findViewById(R.id.dateText);
        timeText = rootView.findViewById(R.id.timeText);

        liveLayout = rootView.findViewById(R.id.liveLayout);
        homeScoreText = rootView.findViewById(R.id.homeScoreText);
        statusText = rootView.findViewById(R.id.statusText);
        awayScoreText = rootView.findViewById(R.id.awayScoreText);
        awayText = rootView.findViewById(R.id.awayText);
        awayImage = rootView.findViewById(R.id.awayImage);

        actionButton = rootView.findViewById(R.id.actionButton);
        FragmentContainerView navHostFragment = rootView.findViewById(R.id.navHostFragment);
        maskLayout = rootView.findViewById(R.id.maskLayout);
        alertCardView = rootView.findViewById(R.id.alertCardView);

        LiveTutorialActivity dashboardActivity = (LiveTutorialActivity) getActivity();
        // Only a null activity is skipped; in that case the toolbar is not set as the action bar.
        if(dashboardActivity!=null){
            dashboardActivity.setSupportActionBar(toolbar);
            if (dashboardActivity.getSupportActionBar() != null) {
                dashboardActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        // Waits until the mask layout is measured, then dims the toolbar area.
        Handler checkMaskHandler = new Handler(Looper.getMainLooper());
        // The first check runs 100 ms after creation. While the mask still has width 0, the
        // runnable reposts itself with no delay and checks again on a later pass of the main loop.
        checkMaskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the fragment has no context, the polling ends without adding an overlay.
                if (getContext() == null) return;
                if (maskLayout.getWidth() > 0) {
                    // A single rectangle is built from the toolbar's y and height plus
                    // CommonUtils.dpToPx(1, …) and from the mask width. Its x, y, width and height
                    // become the overlay's margins and size below.
                    final Rect[] rectArray = {
                            new Rect(0, (int) toolbar.getY(), maskLayout.getWidth(), toolbar.getHeight() + CommonUtils.dpToPx(1, getContext())),
                    };
                    int animationCount = 0;
                    for (Rect rect : rectArray) {
                        long duration = 1000;

                        View maskView = new View(getContext());
                        maskView.setBackgroundResource(R.color.black);
                        // The overlay starts almost invisible at 0.01 alpha; with a single target
                        // value, ObjectAnimator animates from the current alpha up to 0.8 over the
                        // one-second duration.
                        maskView.setAlpha(0.01f);
                        maskLayout.addView(maskView);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        maskView.setLayoutParams(params);

                        animationCount = AnimationHelper.animateAndAdd(maskView,View.ALPHA,new float[]{0.8f},duration, animationCount, 1);
                    }
                } else {
                    checkMaskHandler.post(this);
                }
            }
        }, 100);



        return rootView;
    }




    /**
     * Every view field used here is set in onCreateView, which must run first. match.home and
     * match.away are read directly, and so is match.time when the status is not 1, 3 or 5.
     */
    public void bindMatch(Match match){
        titleText.setVisibility(View.GONE);

        // The Glide request manager is created on the first bind that has a context and is reused
        // after that. Without one, the team images are not loaded, but the text still updates.
        if(glideManager ==null && getContext()!=null){
            glideManager = com.bumptech.glide.Glide.with(getContext());
        }

        if(glideManager !=null){
            glideManager.load(match.home.image).circleCrop().placeholder(R.drawable.placeholder_team).into(homeImage);
            glideManager.load(match.away.image).circleCrop().placeholder(R.drawable.placeholder_team).into(awayImage);
        }
        homeText.setText(match.home.abbreviation);

        dateText.setText(match.getShortDate());
        timeText.setText(match.getTimeText());
        awayText.setText(match.away.abbreviation);

        if(match.statusId ==1){
            dateLayout.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.GONE);
        }
        else{
            // Each score shows the full-time value if present, otherwise the half-time value,
            // otherwise empty; for example, homeFt null and homeHt 1 shows "1".
            if(match.homeFt!=null) homeScoreText.setText(String.valueOf(match.homeFt));
            else if(match.homeHt!=null) homeScoreText.setText(String.valueOf(match.homeHt));
            else homeScoreText.setText("");

            if(match.awayFt!=null) awayScoreText.setText(String.valueOf(match.awayFt));
            else if(match.awayHt!=null) awayScoreText.setText(String.valueOf(match.awayHt));
            else awayScoreText.setText("");

            // Status 5 shows the FT string and status 3 the HT string. Any other status shows
            // match.time with a period added unless it contains "+", so "67" becomes "67." while
            // "45+2" stays as it is.
            switch (match.statusId) {
                case 5:
                    statusText.setText(getString(R.string.FT));
                    break;
                case 3:
                    statusText.setText(getString(R.string.HT));
                    break;
                default:
                    if(match.time.contains("+")) statusText.setText(match.time);
                    else statusText.setText(match.time+".");
                    break;
            }
            dateLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
        }
        titleLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning false means this fragment handles no menu item and leaves normal processing to
        // continue.
        return false;
    }
}
