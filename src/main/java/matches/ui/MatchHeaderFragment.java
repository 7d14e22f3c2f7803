/*
 * Fragment that wraps a navHostFragment container under a toolbar whose title area can show the
 * header of one match. onCreateView inflates the layout once, caches every header view and
 * installs the toolbar as the activity's action bar; later calls return the same root. bindMatch
 * fills the header from a Match, showing either a date-and-time block or a live score block
 * depending on the status. The up button and onNavigationItemReselected both pop the back stack of
 * the controller found from navHostFragment.
 */
package matches.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.ui.main.MainActivity;

/**
 * The header sets scores and status from number strings and concatenation, which this lint check
 * flags.
 */
@SuppressLint("SetTextI18n")
public class MatchHeaderFragment extends Fragment {
    public static String TAG = MatchHeaderFragment.class.getSimpleName();
    public View root;
    public FragmentContainerView navHostFragment;
    public Toolbar toolbar;
    /**
     * Created lazily in bindMatch once a context is available, then reused for all later image
     * loads.
     */
    public RequestManager glide;
    public ImageView menuButton;
    public ImageView actionButton;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated view and its cached references are kept, so returning to this
        // fragment does not rebuild the header or repeat the action bar setup.
        if (this.root != null) {
            return this.root;
        } else {
            Log.d(TAG, "onCreateView");
            this.root = inflater.inflate(R.layout.fragment_navigation_matches, container, false);
            this.toolbar = (Toolbar)this.root.findViewById(R.id.toolbar);
            this.menuButton = (ImageView)this.root.findViewById(R.id.menuButton);
            this.titleText = (TextView)this.root.findViewById(R.id.titleText);
            this.titleLayout = (ConstraintLayout)this.root.findViewById(R.id.titleLayout);
            this.homeImage = (ImageView)this.root.findViewById(R.id.homeImage);
            this.homeText = (TextView)this.root.findViewById(R.id.homeText);
            this.dateLayout = (LinearLayout)this.root.findViewById(R.id.dateLayout);
            this.dateText = (TextView)this.root.findViewById(R.id.dateText);
            this.timeText = (TextView)this.root.findViewById(R.id.timeText);
            this.liveLayout = (ConstraintLayout)this.root.findViewById(R.id.liveLayout);
            this.homeScoreText = (TextView)this.root.findViewById(R.id.homeScoreText);
            this.statusText = (TextView)this.root.findViewById(R.id.statusText);
            this.awayScoreText = (TextView)this.root.findViewById(R.id.awayScoreText);
            this.awayText = (TextView)this.root.findViewById(R.id.awayText);
            this.awayImage = (ImageView)this.root.findViewById(R.id.awayImage);
            this.actionButton = (ImageView)this.root.findViewById(R.id.actionButton);
            this.navHostFragment = (FragmentContainerView)this.root.findViewById(R.id.navHostFragment);
            // The cast assumes the host is a MainActivity. A null activity skips the toolbar setup
            // entirely.
            final MainActivity activity = (MainActivity)this.getActivity();
            if (activity != null) {
                activity.setSupportActionBar(this.toolbar);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }

            return this.root;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button pops the nested graph's back stack. Any exception from finding the
        // controller or popping is printed, and the event is still reported as handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                Navigation.findNavController(this.navHostFragment).popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    /**
     * Fills the header from a match in order: title hidden, team crests loaded when Glide is
     * available, abbreviations, date and time set, then either the date block or the live block
     * shown. With no context and no cached Glide, the crests are left as they were.
     */
    public void bindMatch(Match match) {
        this.titleText.setVisibility(View.GONE);
        if (this.glide == null && this.getContext() != null) {
            this.glide = Glide.with(this.getContext());
        }

        if (this.glide != null) {
            // Each crest is cropped to a circle and shows the team placeholder until it has
            // loaded.
            RequestBuilder builder = (RequestBuilder) this.glide.load(match.home.image).circleCrop();
            ((RequestBuilder) builder.placeholder(R.drawable.placeholder_team)).into(this.homeImage);
            builder = (RequestBuilder) this.glide.load(match.away.image).circleCrop();
            ((RequestBuilder) builder.placeholder(R.drawable.placeholder_team)).into(this.awayImage);
        }

        this.homeText.setText((CharSequence)match.home.abbreviation);
        this.dateText.setText((CharSequence)match.getShortDate());
        this.timeText.setText((CharSequence)match.getTimeText());
        this.awayText.setText((CharSequence)match.away.abbreviation);
        // status 1: not started yet, show date and time instead of the score
        if (match.statusId == 1) {
            this.dateLayout.setVisibility(View.VISIBLE);
            this.liveLayout.setVisibility(View.GONE);
        } else {
            // Full-time score takes precedence over half-time. Home FT null with HT 1 shows "1";
            // with both null the text is cleared, so a previous match's score does not remain.
            if (match.homeFt != null) {
                this.homeScoreText.setText((CharSequence)String.valueOf(match.homeFt));
            } else if (match.homeHt != null) {
                this.homeScoreText.setText((CharSequence)String.valueOf(match.homeHt));
            } else {
                this.homeScoreText.setText((CharSequence)"");
            }

            if (match.awayFt != null) {
                this.awayScoreText.setText((CharSequence)String.valueOf(match.awayFt));
            } else if (match.awayHt != null) {
                this.awayScoreText.setText((CharSequence)String.valueOf(match.awayHt));
            } else {
                this.awayScoreText.setText((CharSequence)"");
            }

            String status;
            // Status 3 and 5 show the HT and FT strings. Any other status shows the time text with
            // a dot appended unless it contains "+", so "67" becomes "67." and "45+2" stays as it
            // is.
            switch (match.statusId) {
                case 3:
                    status = this.getString(R.string.HT);
                    break;
                case 5:
                    status = this.getString(R.string.FT);
                    break;
                default:
                    if (match.time.contains("+")) {
                        status = match.time;
                    } else {
                        status = match.time + ".";
                    }
            }

            this.statusText.setText((CharSequence)status);
            this.dateLayout.setVisibility(View.GONE);
            this.liveLayout.setVisibility(View.VISIBLE);
        }

        // The title layout is shown in both branches, after the inner block has been chosen.
        this.titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reselecting the matches tab returns its navigation to the match list.
     */
    public void onNavigationItemReselected() {
        // With inclusive false, matchesFragment stays on the stack and only the destinations above
        // it are popped. If it is not on the stack, nothing is popped.
        Navigation.findNavController(this.navHostFragment).popBackStack(R.id.matchesFragment, false);
    }
}
