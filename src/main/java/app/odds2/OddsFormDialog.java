/*
 * Shows one match in a bottom sheet with three tabbed pages. The match arrives as a JSON string
 * under the "match" argument and is parsed with Gson in onCreate. onCreateDialog then inflates the
 * pager layout, stretches its root to the screen height, collapses the sheet, gives the parsed
 * match to a three-page CoachPagerAdapter and links the tabs with a TabLayoutMediator. A shared
 * listener makes the selected tab's title bold and an unselected one medium.
 */
package app.odds2;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import app.coach.CoachPagerAdapter;
import androidx.core.content.res.ResourcesCompat;
import app.ui.settings.CallbackDispatcher;

public class OddsFormDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
{
    public static String TAG = OddsFormDialog.class.getSimpleName();
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Set in onCreate from the arguments; it stays null when no arguments were given, and
     * onCreateDialog hands it to the adapter as it is.
     */
    public Match match;

    @Override public void onCreate(Bundle savedInstaceState) {
        super.onCreate(savedInstaceState);
            Log.d(TAG, "onCreate");
            // setStyle has to run here, before the dialog is created, for the bottom-sheet theme
            // to take effect; 0 is STYLE_NORMAL.
            setStyle(0, R.style.BottomSheetDialog);

            if (getArguments() == null) {
                dismiss();
            }
            else {
                // The caller must put the match as Gson JSON under "match"; parsing yields a new
                // object, so changes here never reach the caller's match.
                match = new Gson().fromJson(getArguments().getString("match"), Match.class);
            }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Log.d(TAG, "onCreateDialog");
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstance);
        View view = View.inflate(getContext(), R.layout.fragment_odds_form_pager, null);

        final LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams rootLayoutLayoutParams = (LinearLayout.LayoutParams)rootLayout.getLayoutParams();
        // System display metrics give the full physical screen height, which lets the pages fill
        // the screen when the sheet is dragged open.
        rootLayoutLayoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        rootLayout.setLayoutParams(rootLayoutLayoutParams);
        dialog.setContentView(view);

        // The sheet container becomes view's parent only through setContentView, so this lookup
        // has to come after that call.
        BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View)view.getParent());
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(2);
        CoachPagerAdapter cPagerAdapter = new CoachPagerAdapter(this, 3);
        cPagerAdapter.match = match;
        viewPager.setAdapter(cPagerAdapter);

        // attach creates one tab per adapter page, so getTabAt(0) below exists only after this
        // call.
        TabLayoutMediator tmediator = new TabLayoutMediator(tabLayout, viewPager, new CallbackDispatcher(this));
        tmediator.attach();
        tabLayout.addOnTabSelectedListener(tabListener);
        // The mediator has already selected tab 0 before the listener is added, so this call
        // reaches onTabReselected, which bolds the first title.
        tabLayout.selectTab(tabLayout.getTabAt(0), true);
        return dialog;
    }

     /**
      * Reaches a tab's title by walking the view tree: the TabLayout's first child holds one view
      * per tab, and child 1 of that view is cast to TextView. getContext() is null once the
      * fragment is detached, so each callback stops there first.
      */
     public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Only position 0 is handled on reselect, which covers the initial selectTab call in
            // onCreateDialog.
            if ((getContext() != null) && (tab.getPosition() == 0)) {
                LinearLayout pinSmallLinearLayout = (LinearLayout)((ViewGroup)tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView tTV = (TextView) pinSmallLinearLayout.getChildAt(1);
                try {
                    tTV.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }
            LinearLayout pin2SmallLinearLayout = (LinearLayout)((ViewGroup)tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView cTV = (TextView)pin2SmallLinearLayout.getChildAt(1);
            try {
                cTV.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (getContext() == null) {
                return;
            }
            LinearLayout pin2SmallLinearLayout = (LinearLayout)((ViewGroup)tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
            TextView cTV = (TextView)pin2SmallLinearLayout.getChildAt(1);
            try {
                // Unselected titles go back to the medium weight, so only the current tab stays
                // bold.
                cTV.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    };
}
