package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** Unlocks one QuadeRel row after a watched ad; 400 when no free unlock is left. */
public class FavoriteMatchHelper {

    public static void saveFavoriteMatch(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(UserQuaderelApi.class).saveUserQuaderel(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> saveFavoriteMatch(matchId, new BooleanCallbackEight(outer.callback)), 200, 400));
    }
}
