/*
 * Lets the user pick one of six odds formats, each shown as a text view, and then save. Each
 * format view and the save button gets its own LoginOddsFormatClickListener, told apart by an
 * integer from 0 for save to 6 for the last format. toggleSelection is static and takes the
 * fragment as an argument. It keeps at most one format selected and restyles every item to match
 * its state. The view is inflated once and cached, and onResume sets the host activity's back icon
 * and title.
 */
package com.zenrolia.win2win.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.login.callbacks.LoginOddsFormatClickListener;

import com.zenrolia.win2win.R;

public class LoginOddsFormatFragment extends Fragment {

    public View rootView;

    public TextView decimalView;
    public TextView fractionalView;
    public TextView americanView;
    public TextView hongKongView;
    public TextView indonesianView;
    public TextView malayView;
    public Button saveButton;
    public ProgressBar saveProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cached view keeps its listeners and selection styling, so these are set up only on
        // the first call.
        if (rootView != null) {
            return rootView;
        }
        Log.d("LoginOddsFormatFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_login_odds_format, container, false);
        ConstraintLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        decimalView = rootView.findViewById(R.id.decimalText);
        fractionalView = rootView.findViewById(R.id.fractionalText);
        americanView = rootView.findViewById(R.id.americanText);
        hongKongView = rootView.findViewById(R.id.hongkongText);
        indonesianView = rootView.findViewById(R.id.indonesianText);
        malayView = rootView.findViewById(R.id.malayText);
        saveButton = rootView.findViewById(R.id.saveButton);
        saveProgressBar = rootView.findViewById(R.id.saveButtonProgressBar);

        // The second argument selects which action the shared listener performs.
        saveButton.setOnClickListener(new LoginOddsFormatClickListener(this, 0));
        decimalView.setOnClickListener(new LoginOddsFormatClickListener(this, 1));
        fractionalView.setOnClickListener(new LoginOddsFormatClickListener(this, 2));
        americanView.setOnClickListener(new LoginOddsFormatClickListener(this, 3));
        hongKongView.setOnClickListener(new LoginOddsFormatClickListener(this, 4));
        indonesianView.setOnClickListener(new LoginOddsFormatClickListener(this, 5));
        malayView.setOnClickListener(new LoginOddsFormatClickListener(this, 6));

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("LoginOddsFormatFragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("LoginOddsFormatFragment", "onResume");

        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {

            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.titleText.setText(getString(R.string.select_an_odds_format));
        }
    }

    /**
     * The clicked view is matched by id, so it must be one of the six format views for any of them
     * to become selected. Any other id, such as the save button's, clears all six. Nothing happens
     * when the fragment has no context, because the text colors below are read from it.
     */
    public static void toggleSelection(LoginOddsFormatFragment obj, View view) {

        if (obj.getContext() != null) {

            TextView[] items = new TextView[]{obj.decimalView, obj.fractionalView, obj.americanView, obj.hongKongView, obj.indonesianView, obj.malayView};

            for (int i = 0; i < items.length; i++) {

                TextView item = items[i];

                // Toggling lets a second tap on the selected item turn it off, leaving none
                // selected. Example: with decimal selected, tapping fractional sets decimal false
                // and fractional true, and tapping fractional again sets all six false.
                if (item.getId() == view.getId()) {

                    item.setSelected(!item.isSelected());
                }
                else {

                    item.setSelected(false);
                }

                // Each call restyles all six items, not just the ones that changed, so the look
                // always follows isSelected.
                if (item.isSelected()) {

                    item.setBackgroundResource(R.drawable.background_orange_gradient_7dp_radius);
                    item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
                    item.setTextColor(obj.getContext().getColor(R.color.white));
                }
                else {

                    // The unselected style also removes the check drawable by passing 0 for every
                    // side.
                    item.setBackgroundResource(R.drawable.background_white_1dp_orange_border_7dp_radius);
                    item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    item.setTextColor(obj.getContext().getColor(R.color.black));
                }
            }
        }
    }
}
