/*
 * Builds the QuadeRel section's shell and inflates it only once. It installs its toolbar as the
 * host activity's action bar with the built-in title hidden, and shows its own title text. Up
 * presses and tab reselection are routed to the navigation controller found from navHostFragment.
 */
package app.quaderel.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.main.MainActivity;

/**
 * Hosts the toolbar and a navigation container for the QuadeRel section.
 */
public class QuadeRelNavFragment extends Fragment {

    public static String TAG = QuadeRelNavFragment.class.getSimpleName();

    public View rootView;
    public Toolbar toolbar;
    public ImageView menuButton;
    public TextView titleText;

    public FragmentContainerView navHostFragment;

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        // A view kept from an earlier creation is returned as it is, so the toolbar setup is not
        // repeated.
        if (rootView != null) return rootView;

        Log.d(TAG, "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_navigation_quaderel, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        menuButton = rootView.findViewById(R.id.menuButton);
        titleText = rootView.findViewById(R.id.title);

        navHostFragment = rootView.findViewById(R.id.navHostFragment);

        // getActivity is cast to MainActivity, so a host of another type throws
        // ClassCastException; a null activity skips the action bar setup.
        AppCompatActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);

            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        titleText.setText(getString(R.string.QuadeRel));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled within the nested graph. Any exception from finding the controller or
        // navigating is printed, and the press is reported as consumed either way.
        if (item.getItemId() == android.R.id.home) {
            try {
                androidx.navigation.Navigation.findNavController(navHostFragment).navigateUp();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        // Other items return false so that other handlers can still receive them.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    /** The QuadeRel tab was tapped again: back to the QuadeRel pager. */
    public void onNavigationItemReselected() {
        // Pops back to quadeRelPagerFragment and keeps it, since inclusive is false; if no
        // controller is attached, findNavController throws to the caller.
        androidx.navigation.Navigation.findNavController(navHostFragment).popBackStack(R.id.quadeRelPagerFragment, false);
    }
}
