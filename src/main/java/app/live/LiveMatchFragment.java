/*
 * Shows the match picked from the live list in the toolbar header of a screen that hosts its own
 * nested navigation graph. onCreateView inflates the layout once, keeps every view in a field and
 * installs the toolbar as the activity's action bar. showMatch then fills the header from a Match.
 * Status 1 shows a date and time block, and every other status shows a score and status block. The
 * Up item and a re-tap of the tab both act on the nav controller of the nested navHostFragment,
 * not the activity's.
 */
package app.live;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.main.MainActivity;

public class LiveMatchFragment extends Fragment {
    public static String TAG = LiveMatchFragment.class.getSimpleName();

    public View rootView;
    public Toolbar toolbar;
    public ImageView menuButton;
    public TextView titleText;
    public ConstraintLayout titleLayout, liveLayout;
    public ImageView homeImage, awayImage, actionButton;
    public TextView homeText, awayText, timeText, dateText, homeScoreText, awayScoreText, statusText;
    public LinearLayout dateLayout;
    public FragmentContainerView navHostFragment;
    public RequestManager glideManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the tree inflated on the first call. The view fields, and whatever
        // showMatch last wrote into them, therefore survive the view being requested again; only
        // the first call inflates.
        if (rootView != null) {
            return rootView;
        }
        Log.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_navigation_live, container, false);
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
        navHostFragment = rootView.findViewById(R.id.navHostFragment);

        // The action bar's own title is turned off, so only the views inside the toolbar layout
        // show text.
        AppCompatActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);

            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is handled; returning false leaves every other item to other handlers.
        // navigateUp runs on the nested host's controller. Any exception from the lookup is only
        // printed, and the press is still reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            try {
                Navigation.findNavController(navHostFragment).navigateUp();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    public void showMatch(Match match) {
        // titleText is hidden on every call and titleLayout is shown at the end, so the header
        // switches from the plain title to the match view once the first match arrives.
        titleText.setVisibility(View.GONE);

        // The Glide manager is created lazily on the first showMatch. While getContext() returns null,
        // images are skipped but the texts below are still set.
        if (glideManager == null && getContext() != null)
            glideManager = Glide.with(getContext());

        if (glideManager != null) {
            glideManager
                    .load(match.home.image)
                    .circleCrop()
                    .placeholder(R.drawable.placeholder_team)
                    .into(homeImage);

            glideManager
                    .load(match.away.image)
                    .circleCrop()
                    .placeholder(R.drawable.placeholder_team)
                    .into(awayImage);
        }
        homeText.setText(match.home.abbreviation);
        dateText.setText(match.getShortDate());
        timeText.setText(match.getTimeText());
        awayText.setText(match.away.abbreviation);

        // Status 1 shows the date and time block; every other status hides it and shows the score
        // block.
        if (match.statusId == 1) {
            dateLayout.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.GONE);
        }
        else {
            // The full-time value wins over the half-time one. homeFt 2 with homeHt 1 shows "2",
            // homeFt null with homeHt 1 shows "1", and both null clear the score to empty.
            if (match.homeFt != null)
                homeScoreText.setText(String.valueOf(match.homeFt));
            else if (match.homeHt != null)
                homeScoreText.setText(String.valueOf(match.homeHt));
            else
                homeScoreText.setText("");

            if (match.awayFt != null)
                awayScoreText.setText(String.valueOf(match.awayFt));
            else if (match.awayHt != null)
                awayScoreText.setText(String.valueOf(match.awayHt));
            else
                awayScoreText.setText("");

            // Statuses 3 and 5 show the HT and FT strings. Any other status shows the match time
            // with a dot added unless it contains a plus, so "67" becomes "67." while "45+2" is
            // kept as is.
            switch (match.statusId) {
                case 3:
                    statusText.setText(getString(R.string.HT));
                    break;
                case 5:
                    statusText.setText(getString(R.string.FT));
                    break;
                default:
                    if (match.time.contains("+"))
                        statusText.setText(match.time);
                    else
                        statusText.setText(match.time+".");
                    break;
            }

            dateLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
        }
        titleLayout.setVisibility(View.VISIBLE);
    }

    /** The Live tab was tapped again: back to the live list. */
    public void onNavigationItemReselected() {
        // Pops the nested back stack down to liveFragment and keeps that destination itself
        // (inclusive is false), so every screen stacked above it is dropped.
        Navigation.findNavController(navHostFragment).popBackStack(R.id.liveFragment, false);
    }
}
