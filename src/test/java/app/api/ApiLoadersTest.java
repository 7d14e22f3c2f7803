/*
 * Drives the app's API loaders and callbacks end to end against the local HTTP server that
 * ServerRule runs. It covers login, token refresh, error statuses, registration with a two-factor
 * code, the limits on opening analyses, and adding, listing and deleting FenleMex entries.
 * ServerRule.call runs one asynchronous call and returns a Result holding the HTTP status, the
 * parsed data and a calls count. Tests that need a session call rule.signIn first. Through
 * rule.server a test can add users, expire tokens, read codes, grant paid time or stop the server.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.ServerRule.call;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.CoachData;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Form;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;
import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.TorriNia;
import com.zenrolia.win2win.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ApiLoadersTest {

    /**
     * JUnit creates a new ServerRule for each test method.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void loginGivesATokenForTheRightPasswordOnly() {
        // Only the first password is registered, so the second login must answer 400 with no
        // token.
        rule.server.addUser("ada@mail.example", "secret1");

        ServerRule.Result<Token> good = call((Callback<Token> cb) -> AuthApi.login("ada@mail.example", "secret1", cb));
        assertEquals(200, good.status);
        assertNotNull(good.data.accessToken);

        ServerRule.Result<Token> wrong = call((Callback<Token> cb) -> AuthApi.login("ada@mail.example", "secret2", cb));
        assertEquals(400, wrong.status);
        assertNull(wrong.data);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRetryAnswersTheFirstCaller() {
        rule.signIn("ada@mail.example", "secret1");
        String oldToken = App.getToken().accessToken;
        // Expiring tokens on the server makes the stored access token invalid, so the next request
        // has to refresh it first.
        rule.server.expireAccessTokens();

        ServerRule.Result<Match> match = call((Callback<Match> cb) -> MatchLoader.fetchMatch(301, cb));
        assertEquals(200, match.status);
        assertEquals(301, match.data.id);
        // A calls count of 1 shows the caller is answered once, by the retried request, and App
        // now holds a different access token.
        assertEquals(1, match.calls);
        assertNotEquals(oldToken, App.getToken().accessToken);

        // A second expiry runs the same refresh path through another loader.
        rule.server.expireAccessTokens();
        ServerRule.Result<Form> form = call((Callback<Form> cb) -> FormLoader.loadForm(301, cb));
        assertEquals(200, form.status);
        assertTrue(form.data.home.length > 0);
    }

    @Test
    public void aFailedTokenRefreshAnswersTheCallerWithNullAnd500() {
        rule.signIn("ada@mail.example", "secret1");
        rule.server.expireAccessTokens();
        // Overwriting the refresh token makes the refresh request itself fail.
        App.getToken().refreshToken = "stale";

        // Six different loaders must all report the failed refresh as status 500 with null data.
        ServerRule.Result<?>[] answers = {
                call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)),
                call((Callback<Match> cb) -> MatchLoader.fetchMatch(301, cb)),
                call((Callback<Team[]> cb) -> TeamLoader.searchTeams("a", cb)),
                call((Callback<CoachData> cb) -> CoachDataLoader.loadCoachData(301, cb)),
                call((Callback<TorriNia> cb) -> TorriNiaRepository.loadTorriNia(cb)),
                call((Callback<Form> cb) -> FormLoader.loadForm(301, cb)),
        };
        for (ServerRule.Result<?> answer : answers) {
            assertEquals(500, answer.status);
            assertNull(answer.data);
        }
    }

    @Test
    public void unknownMatchAndUnreachableServerGiveNullWith500() {
        rule.signIn("ada@mail.example", "secret1");
        // Id 999 is a match the server does not know; the loader reports 500 and null, and so does
        // the stopped server below.
        ServerRule.Result<Form> missing = call((Callback<Form> cb) -> FormLoader.loadForm(999, cb));
        assertEquals(500, missing.status);
        assertNull(missing.data);

        rule.server.stop();
        ServerRule.Result<Match> down = call((Callback<Match> cb) -> MatchLoader.fetchMatch(301, cb));
        assertEquals(500, down.status);
        assertNull(down.data);
    }

    @Test
    public void registrationNeedsTheTwoFactorCodeBeforeLogin() {
        // Registration uses the client from createPublicClient, and no rule.signIn runs before it.
        UserApi users = ApiClient.createPublicClient().create(UserApi.class);
        String lang = App.context.getString(R.string.lang);
        ServerRule.Result<Boolean> registered = call((Callback<Boolean> cb) -> users.register(lang, "Ada", "Lind",
                "ada@mail.example", "secret1", "+47", "4712345678", "1990").enqueue(new CreateResultCallback(cb)));
        // 201 means the account was created. Login then answers 203 until the code the server
        // holds for this email has been sent through tokenWith2FA.
        assertEquals(201, registered.status);

        assertEquals(203, call((Callback<Token> cb) -> AuthApi.login("ada@mail.example", "secret1", cb)).status);
        String code = rule.server.code("ada@mail.example");
        // Picks a six-digit code that always differs from the real one, so the 400 comes from a
        // wrong code and never from chance.
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        assertEquals(400, call((Callback<Token> cb) -> users.tokenWith2FA(lang, "ada@mail.example", "secret1", wrongCode)
                .enqueue(new TokenCallback(cb))).status);
        assertEquals(200, call((Callback<Token> cb) -> users.tokenWith2FA(lang, "ada@mail.example", "secret1", code)
                .enqueue(new TokenCallback(cb))).status);
        // Once the right code has been accepted, plain login answers 200.
        assertEquals(200, call((Callback<Token> cb) -> AuthApi.login("ada@mail.example", "secret1", cb)).status);
    }

    @Test
    public void freeAnalysesRunOutThenAnAdUnlocksOneUntilTheAdsRunOutToo() {
        rule.signIn("ada@mail.example", "secret1");
        // Five different matches are opened, and the analyses counter the server returns falls 4,
        // 3, 2, 1, 0 (4 - i).
        long[] matches = {301, 302, 303, 104, 201};
        for (int i = 0; i < 5; i++) {
            long id = matches[i];
            ServerRule.Result<AnalysisData> open = call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(id, cb));
            assertEquals(200, open.status);
            assertEquals(4 - i, (int) open.data.analyses);
        }
        // Reopening 301, which was already opened, still answers 200, while 101, not yet opened,
        // is refused with 501.
        assertEquals(200, call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(301, cb)).status);
        assertEquals(501, call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(101, cb)).status);

        // Redeeming for 101 lets it open. After a second redeem, for 102, opening 103 answers 402.
        assertEquals(Boolean.TRUE, call((Callback<Boolean> cb) -> InvitationRedeemer.redeem(101, cb)).data);
        assertEquals(200, call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(101, cb)).status);
        assertEquals(Boolean.TRUE, call((Callback<Boolean> cb) -> InvitationRedeemer.redeem(102, cb)).data);
        assertEquals(402, call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(103, cb)).status);

        // Paid time set through pro_ends_at lets 103 open.
        rule.server.setPaid("ada@mail.example", "pro_ends_at", 30);
        assertEquals(200, call((Callback<AnalysisData> cb) -> MatchDataApi.getAnalysis(103, cb)).status);
    }

    @Test
    public void fenleMexAddListDelete() {
        rule.signIn("ada@mail.example", "secret1");
        // The second add, for match 201 with the same bet, is refused with 400, so the list below
        // holds a single entry.
        ServerRule.Result<FenleMex> added = call((Callback<FenleMex> cb) -> FenleMexApi.addFenleMex(301, "over15", 1.35, "win2win", cb));
        assertEquals(200, added.status);
        assertEquals(400, call((Callback<FenleMex> cb) -> FenleMexApi.addFenleMex(201, "over15", 1.4, "win2win", cb)).status);

        // Listing with the same source string as the add returns just that entry, linked to match
        // 301; the other source string returns none.
        FenleMex[] listed = call((Callback<FenleMex[]> cb) -> FenleMexApi.loadNoteBets("win2win", false, cb)).data;
        assertEquals(1, listed.length);
        assertEquals(added.data.id, listed[0].id);
        assertEquals(301, listed[0].match.id);
        assertEquals(0, call((Callback<FenleMex[]> cb) -> FenleMexApi.loadNoteBets("quaderel", false, cb)).data.length);

        // Delete takes the id as a string, and after it the final list call returns no entries.
        assertEquals(Boolean.TRUE, call((Callback<Boolean> cb) -> FenleMexApi.deleteFenleMex(String.valueOf(added.data.id), cb)).data);
        assertEquals(0, call((Callback<FenleMex[]> cb) -> FenleMexApi.loadNoteBets("", false, cb)).data.length);
    }
}
