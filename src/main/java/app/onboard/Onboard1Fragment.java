/*
 * Shows the first onboarding page and connects its buttons to Onboard1ClickListener, with next
 * using action 0 and skip using action 1. The inflated view is kept in rootView and returned on
 * later onCreateView calls. As a result, the layout is inflated and the listeners are attached
 * once per fragment instance.
 */
package app.onboard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zenrolia.win2win.R;

public class Onboard1Fragment extends Fragment {
    public static String TAG = Onboard1Fragment.class.getSimpleName();
    public Button nextButton;
    public View rootView;
    public Button skipButton;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the same buttons and listeners when the fragment's view
        // is created again.
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Log.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_onboard1, container, false);
        this.rootView = inflate;
        // Both ids must exist in fragment_onboard1, because a missing id returns null and
        // setOnClickListener below would then throw NullPointerException.
        this.nextButton = (Button) inflate.findViewById(R.id.nextButton);
        this.skipButton = (Button) this.rootView.findViewById(R.id.skipButton);
        Button button = this.nextButton;
        button.setOnClickListener(new Onboard1ClickListener(this, 0));
        Button button2 = this.skipButton;
        button2.setOnClickListener(new Onboard1ClickListener(this, 1));
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Only logs, and rootView stays referenced for as long as the fragment instance is kept.
        Log.d(TAG, "onDestroy");
    }
}
