/*
 * Lays out OddsAdapter in a real RecyclerView under Robolectric. It checks how each market row
 * splits its odds into lines of OddView, which bets get the tip image and how a zero odd is shown.
 * The match comes from inline JSON with dc1x as the smart tip and two markets, and lineSizes reads
 * how many odds each line of a row holds.
 */
package app.odds;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.odds.OddView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The odds sheet's market rows, without the network. */
@RunWith(RobolectricTestRunner.class)
public class OddsAdapterTest {

    /**
     * Counts the children of each LinearLayout line in oddsContainer; five odds split three then
     * two give {3, 2}.
     */
    private static int[] lineSizes(OddsViewHolder holder) {
        int[] sizes = new int[holder.oddsContainer.getChildCount()];
        for (int i = 0; i < sizes.length; i++) sizes[i] = ((LinearLayout) holder.oddsContainer.getChildAt(i)).getChildCount();
        return sizes;
    }

    @Test
    public void expandedMarketsPutThreeOddsALineAndOverUnderTwoAndMarkTheTipBets() {
        App.setUser(new Gson().fromJson("{}", User.class));
        Match match = new Gson().fromJson("{\"id\":7,\"status_id\":1,\"analysis\":{\"tips\":{\"smart_win_bet\":\"dc1x\",\"safe_win_bet\":\"\",\"risk_win_bet\":\"\"},"
                + "\"odds\":[{\"row\":\"Double Chance\",\"columns\":[{\"bet\":\"dc1x\",\"odd\":1.3},{\"bet\":\"dc12\",\"odd\":1.4},{\"bet\":\"dcx2\",\"odd\":1.6},{\"bet\":\"a\",\"odd\":2},{\"bet\":\"b\",\"odd\":0}]},"
                + "{\"row\":\"Total Goals\",\"columns\":[{\"bet\":\"over15\",\"odd\":1.3},{\"bet\":\"under15\",\"odd\":3.4},{\"bet\":\"over25\",\"odd\":1.9}]}]}}", Match.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The test passes positions 0 and 1 as the expanded markets, so both rows build their odds
        // lines.
        recycler.setAdapter(new OddsAdapter(match, new ArrayList<>(List.of(0, 1)), activity));
        // An exact 1000 by 4000 measure and layout makes the RecyclerView create and bind holders
        // for both rows, so findViewHolderForAdapterPosition can return them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 4000);

        OddsViewHolder doubleChance = (OddsViewHolder) recycler.findViewHolderForAdapterPosition(0);
        // Double Chance has five odds, so lines of three give 3 then 2.
        assertEquals(List.of(3, 2), List.of(lineSizes(doubleChance)[0], lineSizes(doubleChance)[1]));
        OddView tip = (OddView) ((LinearLayout) doubleChance.oddsContainer.getChildAt(0)).getChildAt(0);
        OddView other = (OddView) ((LinearLayout) doubleChance.oddsContainer.getChildAt(0)).getChildAt(1);
        // dc1x is the smart tip, so its image is VISIBLE; dc12 gets INVISIBLE, which still keeps
        // its space.
        assertEquals(View.VISIBLE, tip.win2winImage.getVisibility());
        assertEquals(View.INVISIBLE, other.win2winImage.getVisibility());
        OddView none = (OddView) ((LinearLayout) doubleChance.oddsContainer.getChildAt(1)).getChildAt(1);
        assertEquals("-", none.oddText.getText().toString());

        OddsViewHolder totalGoals = (OddsViewHolder) recycler.findViewHolderForAdapterPosition(1);
        // Total Goals goes two to a line, so its three odds make lines of 2 and 1.
        assertEquals(2, lineSizes(totalGoals).length);
        assertEquals(2, lineSizes(totalGoals)[0]);
        assertEquals(1, lineSizes(totalGoals)[1]);
    }
}
