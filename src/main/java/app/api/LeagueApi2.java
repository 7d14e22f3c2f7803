package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** Countries with their leagues, a league's standings, and the leagues that have live games. */
public class LeagueApi2 {

    /** The country list already carries each country's leagues. */
    public static void loadLeagues(Callback callback) {
        CountryLoader.loadCountries(callback);
    }

    public static void getStandings(int leagueId, String group, Callback callback) {
        ApiClient.createAuthClient().create(LeagueApi.class).getStandings(App.context.getString(R.string.lang), leagueId, group)
                .enqueue(new ResponseHandler<>(callback, false, outer -> getStandings(leagueId, group, outer.callback), 200));
    }

    public static void getLiveMatches(Callback callback) {
        ApiClient.createAuthClient().create(LeagueApi.class).getLiveLeagues(App.context.getString(R.string.lang))
                .enqueue(new ResponseHandler<>(callback, false, outer -> getLiveMatches(outer.callback), 200));
    }
}
