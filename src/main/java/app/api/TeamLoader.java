package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Team;

public class TeamLoader {
    public static void searchTeams(final String name, final Callback<Team[]> callback) {
        // Only a 200 reply delivers data. On 401 the token is refreshed and the same name is
        // searched again.
        ApiClient.createAuthClient().b(TeamApi.class).searchTeams(App.context.getString(R.string.lang), name).L(new he.d_2<Team[]>() {
            @Override
            public void a(he.b_2<Team[]> b, he.w_2<Team[]> w) {
                if (w.a.d_4 == 200) {
                    callback.onResult(w.b, w.a.d_4);
                } else if (w.a.d_4 == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            // Retry only when the refresh reports true. The null check stops
                            // unboxing from throwing.
                            if (((Boolean) result) != null && ((Boolean) result))
                                searchTeams(name, new TeamsCallback(callback));
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void b(he.b_2<Team[]> b, Throwable throwable) {
                // A thrown failure reports null with 500.
                callback.onResult(null, 500);
            }
        });
    }

}
