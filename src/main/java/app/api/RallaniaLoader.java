/*
 * Loads two related resources for a caller-given type string through the authenticated client:
 * Rallania data and RallaniaUser data. Both methods share one shape. A 200 hands the body and code
 * to the callback. A 401 calls AuthApi.refreshToken and, on a Boolean true result, calls the same
 * method again with the same type and a typed forwarding wrapper around the callback. Any other
 * outcome ends with null and 500. The class holds no fields, so each call carries all its state in
 * the captured type and callback.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Rallania;
import com.zenrolia.win2win.model.RallaniaUser;

public class RallaniaLoader {
    /**
     * Returns at once; the callback runs later, when the enqueued request completes or fails.
     */
    public static void loadRallania(final String type, final Callback<Rallania> callback) {
        ApiClient.createAuthClient().create(RallaniaApi.class).getRallania(App.context.getString(R.string.lang), type).enqueue(new retrofit2.Callback<Rallania>() {
            @Override
            public void onResponse(retrofit2.Call<Rallania> b, retrofit2.Response<Rallania> w) {
                if (w.code() == 200) {
                    callback.onResult(w.body(), w.code());
                } else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            // The retry reuses the captured type, so the second request matches
                            // the first. A null or false refresh result reports null with 500
                            // instead.
                            if (((Boolean) result) != null && ((Boolean) result))
                                loadRallania(type, new RallaniaCallback(callback));
                            else callback.onResult(null, 500);
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<Rallania> b, Throwable throwable) {
                // Transport and parse failures are folded into status 500, the same code used for
                // unexpected statuses.
                callback.onResult(null, 500);
            }
        });
    }

    public static void loadRallaniaUser(final String type, final Callback<RallaniaUser> callback) {
        // Same flow as loadRallania, but it hits the user endpoint and wraps the retry in
        // RallaniaUserCallback.
        ApiClient.createAuthClient().create(RallaniaApi.class).getRallaniaUser(App.context.getString(R.string.lang), type).enqueue(new retrofit2.Callback<RallaniaUser>() {
            @Override
            public void onResponse(retrofit2.Call<RallaniaUser> b, retrofit2.Response<RallaniaUser> w) {
                if (w.code() == 200) {
                    callback.onResult(w.body(), w.code());
                } else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            if (((Boolean) result) != null && ((Boolean) result))
                                loadRallaniaUser(type, new RallaniaUserCallback(callback));
                            else callback.onResult(null, 500);
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<RallaniaUser> b, Throwable throwable) {
                // As in loadRallania, a failed call never reaches the refresh path; only a
                // received 401 does.
                callback.onResult(null, 500);
            }
        });
    }
}
