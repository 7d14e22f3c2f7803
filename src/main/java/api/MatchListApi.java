package api;

import app.api.ApiClient;
import app.api.Callback;
import app.api.LeagueApi;
import app.api.ResponseHandler;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** The leagues of the match list; the matches for them are loaded next by MatchLoader. */
public class MatchListApi {

    public static void fetchAll(Callback callback) {
        ApiClient.createAuthClient().create(LeagueApi.class).getLeagues(App.context.getString(R.string.lang))
                .enqueue(new ResponseHandler<>(callback, false, outer -> fetchAll(outer.callback), 200));
    }
}
