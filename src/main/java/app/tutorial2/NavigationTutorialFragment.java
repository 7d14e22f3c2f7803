/*
 * Shows the match-screen step of the navigation tutorial: it binds the toolbar and the match
 * header views and makes the toolbar the host activity's action bar with its title hidden. Once
 * the mask layout has a width, it lays a dark fading mask over the toolbar area. bindMatch fills
 * the header from a Match: team crests through Glide, team abbreviations, and either the date and
 * time or the score and status, depending on statusId. bindMatch reads the view fields set in
 * onCreateView, so it needs onCreateView to have run first.
 */
package app.tutorial2;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Rect;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;

import app.device.CommonUtils;
import app.tutorial.AnimationHelper;

@SuppressLint("SetTextI18n")
public class NavigationTutorialFragment extends Fragment {
    public static String TAG = NavigationTutorialFragment.class.getSimpleName();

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
    public RelativeLayout maskLayout;
    /**
     * Created lazily in bindMatch from the current context, then reused for later calls.
     */
    public RequestManager requestManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the bound fields valid and stops a second mask from
        // being posted.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_navigation_tutorial_matches, container, false);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        menuButton = (ImageView) rootView.findViewById(R.id.menuButton);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        titleLayout = (ConstraintLayout) rootView.findViewById(R.id.titleLayout);
        homeImage = (ImageView) rootView.findViewById(R.id.homeImage);
        homeText = (TextView) rootView.findViewById(R.id.homeText);
        dateLayout = (LinearLayout)rootView.findViewById(R.id.dateLayout);
        dateText = (TextView) rootView.findViewById(R.id.dateText);
        timeText = (TextView) rootView.findViewById(R.id.timeText);
        liveLayout = (ConstraintLayout) rootView.findViewById(R.id.liveLayout);
        homeScoreText = (TextView) rootView.findViewById(R.id.homeScoreText);
        statusText = (TextView) rootView.findViewById(R.id.statusText);
        awayScoreText = (TextView) rootView.findViewById(R.id.awayScoreText);
        awayText = (TextView) rootView.findViewById(R.id.awayText);
        awayImage = (ImageView) rootView.findViewById(R.id.awayImage);
        actionButton = (ImageView) rootView.findViewById(R.id.actionButton);
        FragmentContainerView content = (FragmentContainerView) rootView.findViewById(R.id.navHostFragment);
        maskLayout = (RelativeLayout) rootView.findViewById(R.id.maskLayout);

        // The host must be a MatchesTutorialActivity, or this cast throws ClassCastException.
        MatchesTutorialActivity activity = (MatchesTutorialActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A detached fragment has no context, and returning here without reposting ends
                // the retry chain.
                if (getContext() == null) return;
                // Size of masked layout is not updated, repeat this function till it has proper width
                if (maskLayout.getWidth() > 0) {
                    // The mask starts at the toolbar's y position and extends 1dp below the
                    // toolbar's height, so it also covers a one-pixel-scale line under the
                    // toolbar.
                    Rect[] rects = new Rect[] {
                            new Rect(0, (int)toolbar.getY(), maskLayout.getWidth(), toolbar.getHeight() + CommonUtils.dpToPx(1, getContext())),
                    };
                    // Darken the toolbar area; the animator helper returns the next index
                    View maskView;
                    // The loop exits once i is no longer below 1. The update expression runs after
                    // the body, so the view passed to animateAndAdd is always the mask view
                    // created in that pass.
                    for (int i = 0; i < 1; i = AnimationHelper.animateAndAdd(maskView, View.ALPHA, new float[]{0.8F}, 1000L, i, 1)) {
                        Rect rect = rects[i];
                        Context context = getContext();
                        maskView = new View(context);
                        maskView.setBackgroundResource(R.color.black);
                        maskView.setAlpha(0.01F);
                        maskLayout.addView(maskView);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width, rect.height);
                        params.leftMargin = rect.x;
                        params.topMargin = rect.y;
                        maskView.setLayoutParams(params);
                    }
                } else {
                    // Reposted with no delay until the mask layout has been measured.
                    handler.post(this);
                }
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item unhandled here.
        return false;
    }

    public void bindMatch(Match match) {
        titleText.setVisibility(View.GONE);

        // Glide is only set up when a context exists. Without one, the images are skipped but the
        // text fields are still filled.
        if (requestManager == null && getContext() != null) {
            requestManager = com.bumptech.glide.Glide.with(getContext());
        }

        if (requestManager != null) {
            requestManager
                    .load(match.home.image)
                    .circleCrop()
                    .placeholder(R.drawable.placeholder_team)
                    .into(homeImage);

            requestManager
                    .load(match.away.image)
                    .circleCrop()
                    .placeholder(R.drawable.placeholder_team)
                    .into(awayImage);
        }

        homeText.setText(match.home.abbreviation);
        dateText.setText(match.getShortDate());
        timeText.setText(match.getTimeText());
        awayText.setText(match.away.abbreviation);

        // Status 1 shows the date and time block. Every other status shows the score block
        // instead.
        if (match.statusId == 1) {
            dateLayout.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.GONE);
        } else {
            // The full-time score is preferred over the half-time score, and the field is blanked
            // when neither is set, so an old value never stays on screen. For example, homeFt null
            // and homeHt 1 shows "1".
            if (match.homeFt != null) {
                homeScoreText.setText(String.valueOf(match.homeFt));
            } else if (match.homeHt != null) {
                homeScoreText.setText(String.valueOf(match.homeHt));
            } else {
                homeScoreText.setText("");
            }

            if (match.awayFt != null) {
                awayScoreText.setText(String.valueOf(match.awayFt));
            } else if (match.awayHt != null) {
                awayScoreText.setText(String.valueOf(match.awayHt));
            } else {
                awayScoreText.setText("");
            }

            // Status 3 and 5 show the R.string.HT and R.string.FT texts. Any other status shows
            // match.time, which must not be null here.
            switch(match.statusId) {
                case 3: {
                    statusText.setText(getString(R.string.HT));
                    break;
                }
                case 5: {
                    statusText.setText(getString(R.string.FT));
                    break;
                }
                default: {
                    // A period is added to the time only when it has no "+": "67" shows as "67.",
                    // while "45+2" is shown unchanged.
                    if (match.time.contains("+")) {
                        statusText.setText(match.time);
                    } else {
                        statusText.setText(match.time + ".");
                    }
                    break;
                }
            }

            dateLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
        }

        // The title text is hidden at the start of bindMatch and the team header is shown here, so
        // the header replaces the plain title.
        titleLayout.setVisibility(View.VISIBLE);
    }
}
