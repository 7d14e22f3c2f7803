/*
 * Checks CommonUtils' text formatting under Robolectric. Odds are rendered in each format a User
 * can hold in oddsFormat, read through App.user, and bet codes are mapped to short and long texts.
 * The @After hook clears App.user so the user set here does not reach later tests.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @After
    public void forgetUser() {
        App.user = null;
    }

    /** Odds 2.5 and 1.8 in every format the account's odds-format dialog stores, and the unset default. */
    @Test
    public void oddsFollowTheAccountsFormat() {
        // Each row gives the format, then the expected text for 2.5 and for 1.8. For example,
        // fractional 2.5 gives 3/2 since 2.5 - 1 = 1.5, and American 1.8 gives -125 since 100 /
        // 0.8 = 125.
        String[][] cases = {
                {"", "2.50", "1.80"},
                {"decimal", "2.50", "1.80"},
                {"fractional", "3/2", "4/5"},
                {"american", "150", "-125"},
                {"hong kong", "1.50", "0.80"},
                {"indonesian", "1.50", "-1.25"},
                {"malay", "-0.67", "0.80"},
        };
        App.user = new User();
        for (String[] c : cases) {
            App.user.oddsFormat = c[0];
            // The format is the assertion message, so a failure names its row.
            assertEquals(c[0], c[1], CommonUtils.formatOdds(2.5));
            assertEquals(c[0], c[2], CommonUtils.formatOdds(1.8));
        }
    }

    /** The smart, safe and risk tips' bets (double chance, over/under, result) and goals, plus an unknown bet. */
    @Test
    public void betTextsComeFromStringsByName() {
        Context context = RuntimeEnvironment.getApplication();
        String[][] cases = {
                {"dc1x", "1X", "Double chance: home win or draw"},
                {"over15", "Over 1.5", "Total goals: over 1.5"},
                {"ft1", "1", "Full time: home team wins"},
                {"btts_yes", "BTTS Yes", "Both teams to score: yes"},
                {"corners_over95", "corners_over95_short", "corners_over95_desc"},
        };
        // The last case expects a code with no string resource to come back as the code plus
        // _short or _desc.
        for (String[] c : cases) {
            assertEquals(c[1], CommonUtils.getShortDescription(c[0], context));
            assertEquals(c[2], CommonUtils.getDescription(c[0], context));
        }
    }
}
