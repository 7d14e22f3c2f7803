/*
 * Fetches one referee's data by id through the authenticated client and reports the outcome to the
 * callback. A 200 delivers the body with its code. A 401 calls AuthApi.refreshToken and, on a true
 * result, requests the same id again with the callback wrapped in RefereeCallback. Anything else
 * reports null with 500.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.RefereeData;

public class RefereeLoader {
    public static void loadReferee(final long id, final Callback<RefereeData> callback) {
        ApiClient.createAuthClient().create(RefereeApi.class).getReferee(App.context.getString(R.string.lang), id).enqueue(new retrofit2.Callback<RefereeData>() {
            @Override
            public void onResponse(retrofit2.Call<RefereeData> b, retrofit2.Response<RefereeData> w) {
                if (w.code() == 200) {
                    callback.onResult(w.body(), w.code());
                } else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            // Both null and false refresh results take the else branch, so the
                            // caller is always answered on this path.
                            if (((Boolean) result) != null && ((Boolean) result))
                                loadReferee(id, new RefereeCallback(callback));
                            else callback.onResult(null, 500);
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<RefereeData> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
