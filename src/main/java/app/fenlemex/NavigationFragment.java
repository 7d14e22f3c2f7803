/*
 * Inflates the fenlemex host layout once and keeps the root view, so later calls to onCreateView
 * return the same bound views. It installs its toolbar as the activity's action bar, sends the up
 * button to the nested navigation host, and lets callers swap the match header for a plain title
 * or pop back to the list.
 */
package app.fenlemex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.Navigation;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.main.MainActivity;

/**
 * Host screen for the fenlemex section: a toolbar showing either a plain title or a match header,
 * above a nested navigation host.
 */
public class NavigationFragment extends Fragment {
    public static String TAG = NavigationFragment.class.getSimpleName();

    public View rootView;

    public Toolbar toolbar;
    public ImageView menuButton;

    public TextView titleText;

    public ConstraintLayout titleLayout;
    public ImageView homeImage;
    public TextView homeName;

    public LinearLayout scheduleLayout;
    public TextView dateText;
    public TextView timeText;

    public ConstraintLayout scoreLayout;
    public TextView homeScore;
    public TextView minuteText;
    public TextView awayScore;
    public TextView awayName;
    public ImageView awayImage;

    public ImageView actionButton;

    public FragmentContainerView navHostFragment;

    public com.bumptech.glide.RequestManager requestManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the cached view is reused, the lookups and toolbar setup below are skipped, so the
        // fields keep their first bindings.
        if (this.rootView != null)
            return this.rootView;
        Log.d(TAG, "onCreateView");
        this.rootView = inflater.inflate(R.layout.fragment_navigation_fenlemex, container, false);
        this.toolbar = this.rootView.findViewById(R.id.toolbar);
        this.menuButton = this.rootView.findViewById(R.id.menuButton);
        this.titleText = this.rootView.findViewById(R.id.titleText);
        this.titleLayout = this.rootView.findViewById(R.id.titleLayout);
        this.homeImage = this.rootView.findViewById(R.id.homeImage);
        this.homeName = this.rootView.findViewById(R.id.homeText);
        this.scheduleLayout = this.rootView.findViewById(R.id.dateLayout);
        this.dateText = this.rootView.findViewById(R.id.dateText);
        this.timeText = this.rootView.findViewById(R.id.timeText);
        this.scoreLayout = this.rootView.findViewById(R.id.liveLayout);
        this.homeScore = this.rootView.findViewById(R.id.homeScoreText);
        this.minuteText = this.rootView.findViewById(R.id.statusText);
        this.awayScore = this.rootView.findViewById(R.id.awayScoreText);
        this.awayName = this.rootView.findViewById(R.id.awayText);
        this.awayImage = this.rootView.findViewById(R.id.awayImage);
        this.actionButton = this.rootView.findViewById(R.id.actionButton);
        this.navHostFragment = this.rootView.findViewById(R.id.navHostFragment);

        // The cast fails with ClassCastException if the host activity is not MainActivity; a null
        // activity passes the cast and skips the setup.
        final AppCompatActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(this.toolbar);
            // The built-in title is turned off so that only the layout's own titleText and match
            // header show in the toolbar.
            if (activity.getSupportActionBar() != null)
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            // android.R.id.home is the toolbar's up button; it navigates up inside the nested host
            // rather than through the activity.
            if (item.getItemId() == android.R.id.home) {
                Navigation.findNavController(this.navHostFragment).navigateUp();
                return true;
            }
        } catch (Exception ex) {
            // findNavController throws IllegalStateException when the view has no NavController;
            // the error is logged and false lets other handlers take the item.
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    public void showTitle(String title) {
        // Only titleLayout is hidden; scheduleLayout and scoreLayout keep whatever visibility they
        // had.
        this.titleLayout.setVisibility(View.GONE);
        this.titleText.setText(title);
        this.titleText.setVisibility(View.VISIBLE);
    }

    /** The FenleMex tab was tapped again: back to the FenleMex list. */
    public void onNavigationItemReselected() {
        // Passing false keeps fenleMexFragment itself and removes every destination above it; if
        // it is not on the stack, nothing is popped.
        Navigation.findNavController(this.navHostFragment).popBackStack(R.id.fenleMexFragment, false);
    }
}
