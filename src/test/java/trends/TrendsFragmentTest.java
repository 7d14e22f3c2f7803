/*
 * Hosts TrendsFragment alone in a plain AppCompatActivity and checks how it lays out one
 * category's odds and their up or down movement. The test data is a single-quoted JSON category
 * with sections and operator rows. The adapter holds a header, then the rows of the chosen
 * section, then a footer, and Full Time is shown first. The half-time button needs two taps: the
 * first only opens the filter view, and the second closes it and switches the list to that
 * section.
 */
package trends;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrendsFragmentTest {
    /**
     * Full Time has two rows: nesine with three columns (trends u, d and empty) and misli with two
     * columns, the second at odd 0. Half Time has one row, oley, with one column. Gson reads the
     * single quotes.
     */
    static final String CATEGORY = "{'category':'1X2','sections':["
            + "{'section':'Full Time','rows':[{'row':'nesine','columns':[{'odd':1.5,'trend':'u'},{'odd':3.2,'trend':'d'},{'odd':5.0,'trend':''}]},"
            + "{'row':'misli','columns':[{'odd':1.6,'trend':''},{'odd':0,'trend':''}]}]},"
            + "{'section':'Half Time','rows':[{'row':'oley','columns':[{'odd':2.1,'trend':'d'}]}]}]}";

    TrendsFragment open() {
        return open(CATEGORY);
    }

    TrendsFragment open(String category) {
        User user = new User();
        // A user with an operator is set on App before the fragment is created.
        user.operator = new Operator("nesine", 0);
        user.operator.id = 2;
        App.setUser(user);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, since AppCompat views need an AppCompat theme when they
        // are inflated.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        TrendsFragment fragment = new TrendsFragment();
        Bundle args = new Bundle();
        // An empty Match is serialised, so only the category string gives the fragment data.
        args.putString("match", new Gson().toJson(new Match()));
        args.putString("category", category);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its views and adapter exist when open
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    TrendRowHolder row(TrendsFragment fragment, int position) {
        // A measure spec of 0 is UNSPECIFIED. The fixed 1080 by 1920 layout then binds the holders
        // so they can be found by position.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        return (TrendRowHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void fullTimeRowsShowEachOperatorsOddsWithTheirMovement() {
        TrendsFragment fragment = open();

        // Four items: the header, the two Full Time rows (nesine, misli) and the footer.
        assertEquals(4, fragment.adapter.getItemCount());
        TrendRowHolder first = row(fragment, 1);
        assertEquals(3, first.oddsLayout.getChildCount());
        // Column 0 has trend 'u', so its arrow shows. Column 2, with an empty trend, hides it.
        assertEquals(View.VISIBLE, ((com.zenrolia.win2win.ui.trends.TrendView) first.oddsLayout.getChildAt(0)).arrowImage.getVisibility());
        assertEquals(View.GONE, ((com.zenrolia.win2win.ui.trends.TrendView) first.oddsLayout.getChildAt(2)).arrowImage.getVisibility());
        TrendRowHolder last = row(fragment, 2);
        // misli's second column has odd 0 and is shown as a dash.
        assertEquals("-", ((com.zenrolia.win2win.ui.trends.TrendView) last.oddsLayout.getChildAt(1)).oddText.getText().toString());
    }

    @Test
    public void firstTapOpensTheFilterAndSecondTapShowsThatSection() {
        TrendsFragment fragment = open();

        fragment.halfTimeButton.performClick();
        assertEquals(View.VISIBLE, fragment.filterView.getVisibility());
        fragment.halfTimeButton.performClick();

        assertEquals(View.GONE, fragment.filterView.getVisibility());
        // Half Time gives three items: the header, oley's row and the footer. Its single column
        // gives one child.
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals(1, row(fragment, 1).oddsLayout.getChildCount());
    }

    @Test
    public void aCategoryWithoutAFullTimeSectionStartsEmptyAndItsFilterStillWorks() {
        TrendsFragment fragment = open("{'category':'Goals','sections':[{'section':'Half Time','rows':[{'row':'oley','columns':[{'odd':1.8,'trend':'u'}]}]}]}");

        // header and footer, with no rows between them
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        // With no Full Time section, only the header and footer are laid out as children.
        assertEquals(2, fragment.recyclerView.getChildCount());
        fragment.halfTimeButton.performClick();
        fragment.halfTimeButton.performClick();

        assertEquals(View.GONE, fragment.filterView.getVisibility());
        // Two taps still switch to Half Time, whose one row holds one column.
        assertEquals(1, row(fragment, 1).oddsLayout.getChildCount());
    }
}
