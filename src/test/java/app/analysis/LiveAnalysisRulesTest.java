/*
 * Checks the ordering, paging and row-layout rules behind the live analysis screens under
 * Robolectric, with no network call. Each test builds its models from inline JSON with Gson and
 * passes them straight into LeagueOrderComparator, LiveAnalysisPagerAdapter, LiveAnalysisAdapter
 * or MatchResultViewHolder. It then asserts on item counts, view types and bound text. The match
 * helper is shared by the adapter tests, and the last test puts a fresh User on App before it
 * binds anything.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.LiveAnalysis;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

import app.live.LeagueOrderComparator;

/** Rules the live analysis pages rest on, without the network. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnalysisRulesTest {

    /**
     * Only the fields named in the text are set by the parse, so {"id":201} gives a match that
     * carries just its id.
     */
    static Match match(String json) {
        return new Gson().fromJson(json, Match.class);
    }

    @Test
    public void leaguesSortByOrderHighestFirstThenByName() {
        // Leagues 1 and 2 tie on order 1 and differ only by name, while league 3 has the highest
        // order, 5.
        League[] leagues = new Gson().fromJson("[{\"id\":1,\"name\":\"b\",\"order\":1},{\"id\":2,\"name\":\"a\",\"order\":1},{\"id\":3,\"name\":\"z\",\"order\":5}]", League[].class);
        // The expected result is 3 (order 5) first, then 2 ("a") before 1 ("b"), so a higher order
        // wins and the English collator settles a tie by name.
        Arrays.sort(leagues, new LeagueOrderComparator(Collator.getInstance(Locale.ENGLISH), 0));
        assertEquals(3, leagues[0].id);
        assertEquals(2, leagues[1].id);
        assertEquals(1, leagues[2].id);
    }

    @Test
    public void aMatchWithoutAnalysesStillGetsItsOneEmptyPage() {
        // The pager adapter is built on a fragment that is already added to a running activity;
        // commitNow adds it at once, so it is attached before the adapter is created.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        LiveAnalysisPagerAdapter adapter = new LiveAnalysisPagerAdapter(host);
        adapter.match = match("{\"id\":201}");
        adapter.analyses = new LiveAnalysis[0];

        // Zero analyses still give one page, and that page's arguments carry an analysis string
        // that parses to null and a count of 1.
        assertEquals(1, adapter.getItemCount());
        Fragment page = adapter.createFragment(0);
        assertNull(new Gson().fromJson(page.getArguments().getString("analysis"), LiveAnalysis.class));
        assertEquals(1, page.getArguments().getInt("count"));
    }

    @Test
    public void anAwayPageSizesRowsAndFooterFromTheLastMatchGroup() {
        Context context = RuntimeEnvironment.getApplication();
        // Two match groups, of 2 and 3 matches. The expected 6 items are the last group's 3 match
        // rows, a footer and two rows before them: position 4 is still a match row and position 5,
        // the last, is the footer.
        LiveAnalysis analysis = new Gson().fromJson("{\"type\":\"ft_away_form\",\"bet\":\"ft2\",\"matches\":[[{\"id\":1},{\"id\":2}],[{\"id\":3},{\"id\":4},{\"id\":5}]]}", LiveAnalysis.class);
        LiveAnalysisAdapter adapter = new LiveAnalysisAdapter(match("{\"id\":201}"), analysis, "Away", 0, 1, context);

        assertEquals(6, adapter.getItemCount());
        assertEquals(R.layout.item_live_analysis_match, adapter.getItemViewType(4));
        assertEquals(R.layout.item_live_analysis_footer, adapter.getItemViewType(5));
    }

    @Test
    public void headToHeadRowsComeFromTheLastGroupOnTheAwayTabAndTheFirstOnTheHead2HeadTab() {
        Context context = RuntimeEnvironment.getApplication();
        // One row template is reused, and %s fills in the home team name so each bound row can be
        // told apart.
        String row = "{\"date\":\"2024-05-01 18:00:00\",\"home\":{\"id\":1,\"name\":\"%s\"},\"away\":{\"id\":2,\"name\":\"B\"},\"home_ft\":1,\"away_ft\":0,\"analysis\":{\"ft1\":2.1,\"ftx\":3.2,\"ft2\":3.5}}";
        // Group one holds only "First"; group two holds "Last1" then "Last2".
        LiveAnalysis analysis = new Gson().fromJson("{\"type\":\"ft_head2head\",\"bet\":\"ft1\",\"matches\":[["
                + String.format(row, "First") + "],[" + String.format(row, "Last1") + "," + String.format(row, "Last2") + "]]}", LiveAnalysis.class);

        // On the "Away" tab, position 3 binds "Last2", the second row of the last group, so that
        // tab's match rows begin at position 2.
        LiveAnalysisAdapter away = new LiveAnalysisAdapter(match("{\"id\":201}"), analysis, "Away", 0, 1, context);
        // A bare FrameLayout is the parent, so the holder is inflated without a RecyclerView.
        MatchViewHolder awayRow = (MatchViewHolder) away.onCreateViewHolder(new FrameLayout(context), away.getItemViewType(3));
        away.onBindViewHolder(awayRow, 3);
        assertEquals("Last2", awayRow.homeText.getText().toString());

        // The same analysis on the "Head2Head" tab uses only the first group: its single row sits
        // at position 2 and the footer follows at 3.
        LiveAnalysisAdapter head2Head = new LiveAnalysisAdapter(match("{\"id\":201}"), analysis, "Head2Head", 0, 1, context);
        MatchViewHolder firstRow = (MatchViewHolder) head2Head.onCreateViewHolder(new FrameLayout(context), head2Head.getItemViewType(2));
        head2Head.onBindViewHolder(firstRow, 2);
        assertEquals("First", firstRow.homeText.getText().toString());
        assertEquals(R.layout.item_live_analysis_footer, head2Head.getItemViewType(3));
    }

    @Test
    public void aRecycledResultRowShowsTheExtraTimeLineAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // The row is inflated straight from the match layout, so one holder can be bound twice,
        // the way a recycled row is.
        View row = LayoutInflater.from(context).inflate(R.layout.item_live_analysis_match, new FrameLayout(context), false);
        MatchResultViewHolder holder = new MatchResultViewHolder(row);
        App.setUser(new User());
        String teams = "\"date\":\"2024-05-01 18:00:00\",\"home\":{\"id\":1,\"name\":\"A\"},\"away\":{\"id\":2,\"name\":\"B\"},\"home_ft\":1,\"away_ft\":1,\"analysis\":{\"ft1\":2.1,\"ftx\":3.2,\"ft2\":3.5}";
        Match plain = match("{" + teams + "}");
        // Same teams and full-time score as plain, plus extra-time scores of 2 and 1.
        Match extraTime = match("{" + teams + ",\"home_et\":2,\"away_et\":1}");

        // Binding the plain match first hides penText. Binding the extra-time match into the same
        // holder must show it again with "(2 - 1) ET", so the bind has to set visibility in both
        // directions.
        holder.bindMatch(plain, plain.home, "", context);
        assertEquals(View.GONE, holder.penText.getVisibility());
        holder.bindMatch(extraTime, extraTime.home, "", context);
        assertEquals(View.VISIBLE, holder.penText.getVisibility());
        assertEquals("(2 - 1) ET", holder.penText.getText().toString());
    }
}
