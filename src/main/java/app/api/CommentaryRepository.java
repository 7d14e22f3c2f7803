/*
 * Every method creates an auth client, calls one LiveApi endpoint with the language string from
 * resources, and lets ResponseHandler deliver the body on accepted statuses and null with 500
 * otherwise. On 401 each method reruns itself with identical arguments after a token refresh. Some
 * wrap the handler in a Parent holder, while others pass outer.callback straight to a callback
 * class.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/**
 * The loader for LiveApi (auth client): live match lists, one live match, its live analyses (402
 * and 501 when the daily free ones are used up), summary, stats, lineups and commentaries.
 */
public class CommentaryRepository {

    public static void getMatches(String leagues, String body, boolean played, Callback callback) {
        // played=false maps to null rather than 0, so Retrofit leaves the played parameter out
        // instead of sending 0.
        searchMatches(leagues, body, played ? 1 : null, callback);
    }

    public static void searchMatches(String leagues, String body, Integer played, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).getLiveMatches(App.context.getString(R.string.lang), leagues, played, body)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> searchMatches(leagues, body, played, new LiveMatchesCallback(new LiveMatchesParent(outer))), 200));
    }

    public static void getMatch(long id, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).getLive(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, false, outer -> getMatch(id, new MatchCallback(new MatchParent(outer))), 200));
    }

    public static void fetchCommentary(long id, Callback callback) {
        // Only this method lists 402 and 501, so a used-up daily limit reaches the caller as null
        // with that status instead of 500.
        ApiClient.createAuthClient().create(LiveApi.class).getLiveAnalysis(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> fetchCommentary(id, new LiveAnalysisCallback2(new LiveAnalysisParent(outer))), 200, 402, 501));
    }

    public static void fetchSummary(long id, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).getLiveSummary(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> fetchSummary(id, new SummariesCallback(new SummariesParent(outer))), 200));
    }

    public static void fetchStats(long id, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).getLiveStats(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchStats(id, new LiveStatsCallback(outer.callback)), 200));
    }

    public static void loadLineups(long id, Callback callback) {
        ApiClient.createAuthClient().create(LiveApi.class).getLineups(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, false, outer -> loadLineups(id, new LineupsCallback(outer.callback)), 200));
    }

    public static void loadCommentaries(long id, long lastId, Callback callback) {
        // lastId is passed on unchanged on retry, so a retried page asks for the same starting
        // point as the first request.
        ApiClient.createAuthClient().create(LiveApi.class).getCommentaries(App.context.getString(R.string.lang), id, lastId)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> loadCommentaries(id, lastId, new CommentaryCallback(outer.callback)), 200));
    }
}
