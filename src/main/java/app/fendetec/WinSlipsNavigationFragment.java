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
import androidx.navigation.o_2;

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
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once, and the cached root is returned on later calls. The view
        // fields therefore keep pointing at the same widgets.
        if (rootView != null) {
            return rootView;
        }
        Log.d(logTag, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_navigation_winslips, container, false);
        toolbar = rootView.findViewById(R.ViewIds.toolbar);
        menuButton = rootView.findViewById(R.ViewIds.menuButton);
        titleText = rootView.findViewById(R.ViewIds.title);
        actionButton = rootView.findViewById(R.ViewIds.actionButton);
        navHostFragment = rootView.findViewById(R.ViewIds.navHostFragment);
        // This cast throws if the host is not a MainActivity. A null host skips the toolbar setup,
        // but the title is still set.
        MainActivity mainActivity = (MainActivity)this.i();
        if (mainActivity != null) {
            mainActivity.u(toolbar);
            if (mainActivity.s() != null) {
                mainActivity.s().n(false);
            }
        }
        titleText.setText(C(R.string.WinSlips));
        return rootView;
    }

    @Override
    public void N() {
        super.N();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public boolean S(MenuItem item) {
        // Home is reported as handled even when navigation throws. All other items return false.
        if (item.getItemId() == android.R.id.home) {
            try {
                o_2.a(navHostFragment).f();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void V() {
        super.V();
        Log.d(logTag, "onResume");
    }
}
