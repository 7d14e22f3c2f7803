/*
 * Hosts the WinSlips section. It inflates a toolbar and a navigation host container, installs that
 * toolbar as the activity's action bar, and sends the toolbar's Up item and repeated tab taps to
 * the NavController found through the container. The inflated view is kept in rootView and
 * returned again on later onCreateView calls, so the toolbar and the navigation host are built
 * once per fragment instance.
 */
package app.fendetec;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.Navigation;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.main.MainActivity;

public class WinSlipsNavigationFragment extends Fragment {
    public static String logTag = WinSlipsNavigationFragment.class.getSimpleName();
    public View rootView;
    public Toolbar toolbar;
    public ImageView menuButton;
    public TextView titleText;
    public ImageView actionButton;
    public FragmentContainerView navHostFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        Log.d(logTag, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_navigation_winslips, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        menuButton = rootView.findViewById(R.id.menuButton);
        titleText = rootView.findViewById(R.id.title);
        actionButton = rootView.findViewById(R.id.actionButton);
        navHostFragment = rootView.findViewById(R.id.navHostFragment);
        // The host must be MainActivity or null, because the cast throws for any other activity.
        // The built-in title is hidden because titleText shows the title instead.
        MainActivity mainActivity = (MainActivity)this.getActivity();
        if (mainActivity != null) {
            mainActivity.setSupportActionBar(toolbar);
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        titleText.setText(getString(R.string.WinSlips));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up (home) item is handled. Exceptions from finding the controller or navigating
        // are printed, and true is still returned, so the event counts as consumed.
        if (item.getItemId() == android.R.id.home) {
            try {
                Navigation.findNavController(navHostFragment).navigateUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

    /** The WinSlips tab was tapped again: back to the WinSlips search screen. */
    public void onNavigationItemReselected() {
        // With inclusive set to false, destinations above winSlipsFragment are popped and
        // winSlipsFragment stays on top. If it is not in the back stack, nothing is popped.
        Navigation.findNavController(navHostFragment).popBackStack(R.id.winSlipsFragment, false);
    }
}
