/*
 * Runs RefereeFragment inside an AppCompatActivity under Robolectric, with the match and its
 * referee history passed in the arguments as JSON. It checks the header totals and how match rows
 * are bound. open builds the activity with the app theme, adds the fragment synchronously and
 * returns it. Each test then lays out or binds the fragment's refereeList.
 */
package app.referee;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The referee page's own rules, with the referee data already in the match (no request). */
@RunWith(RobolectricTestRunner.class)
public class RefereeFragmentTest {
    /**
     * Three home-list matches, each with team 1: a 2-1 win with 1-1 extra time, 2 home yellows and
     * 1 home red; a 0-0 draw with 1 home yellow; and one with no score or cards. The away list is
     * empty. Gson's lenient parsing accepts the single quotes.
     */
    static final String MATCH = "{'id':9,'home':{'id':1,'name':'Home'},'away':{'id':2,'name':'Away'},"
            + "'referee':{'name':'Mert Ak','image':''},'analysis':{"
            + "'refereeHomeMatches':[{'home':{'id':1},'away':{'id':3},'date':'2024-05-01 18:00:00','analysis':{'ft1':1.9,'ftx':3.3,'ft2':4.1},'home_ft':2,'away_ft':1,'home_et':1,'away_et':1,"
            + "'home_yellow_cards':2,'away_yellow_cards':5,'home_red_cards':1},"
            + "{'date':'2024-04-01 18:00:00','home':{'id':4},'away':{'id':1},'analysis':{},'home_ft':0,'away_ft':0,'home_yellow_cards':1},"
            + "{'date':'2024-03-01 18:00:00','analysis':{},'home':{'id':1},'away':{'id':5}}],"
            + "'refereeAwayMatches':[]}}";

    RefereeFragment open(String side) {
        App.setUser(new User());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, because setup creates the activity's views.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        Bundle args = new Bundle();
        // Parsing and writing the match back with Gson gives standard double-quoted JSON for the
        // argument.
        args.putString("match", new Gson().toJson(new Gson().fromJson(MATCH, Match.class)));
        args.putString("title", side);
        RefereeFragment fragment = new RefereeFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void headerCountsTheHomeSidesResultsAndCardsOverEveryListedMatch() {
        RefereeFragment fragment = open("Home");
        RecyclerView list = fragment.refereeList;
        // measure(0, 0) passes unspecified specs, and layout then gives the list a 1080 by 4000
        // area so the header holder at position 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        AnalysisViewHolder header = (AnalysisViewHolder) list.findViewHolderForAdapterPosition(0);

        assertEquals("Mert Ak", header.homeRefereeNameText.getText().toString());
        assertEquals(View.GONE, header.awayRefereeLayout.getVisibility());
        // The 2-1 win and the 0-0 draw count; the third match has no score and counts as neither a
        // win, a draw nor a loss.
        assertEquals("1", header.winsText.getText().toString());
        assertEquals("1", header.drawsText.getText().toString());
        assertEquals("0", header.lossesText.getText().toString());
        // 3 home yellow and 1 home red card over 3 matches (the unscored one counts in the average only)
        assertEquals("1.00", header.yellowCardsText.getText().toString());
        assertEquals("0.33", header.redCardsText.getText().toString());
        // Both teams scored only in the 2-1 match, 1 of 3, shown as 33% and 1/3.
        assertEquals("33%", header.bttsPercentText.getText().toString());
        assertEquals("1/3", header.bttsRatioText.getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.emptyDataView.getVisibility());
    }

    @Test
    public void aReusedMatchRowShowsTheExtraTimeLineAgain() {
        RefereeFragment fragment = open("Home");
        RecyclerView.Adapter adapter = fragment.refereeList.getAdapter();
        // The holder is created directly with the match row layout as its view type, outside the
        // list's own layout pass.
        MatchViewHolder row = (MatchViewHolder) adapter.onCreateViewHolder(fragment.refereeList, R.layout.item_referee_match);

        // Position 2, the second match with no extra time, hides penText. Binding position 1, the
        // first match, into the same holder must then show "(1 - 1) ET" again.
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.GONE, row.penText.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.penText.getVisibility());
        assertEquals("(1 - 1) ET", row.penText.getText().toString());
    }
}
