/*
 * Fetches one coach's data by id through the authenticated client and reports it to the callback.
 * A 200 delivers the body with its code. A 401 calls AuthApi.refreshToken and, when that yields
 * true, requests the same coach again with the callback wrapped in CoachDataCallback. Any other
 * status or a transport failure gives null with 500.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.CoachData;

public class CoachDataLoader {
    public static void loadCoachData(final long coachId, final Callback<CoachData> callback) {
        ApiClient.createAuthClient().create(CoachApi.class).getCoach(App.context.getString(R.string.lang), coachId).enqueue(new retrofit2.Callback<CoachData>() {
            @Override
            public void onResponse(retrofit2.Call<CoachData> b, retrofit2.Response<CoachData> w) {
                if (w.code() == 200) {
                    callback.onResult(w.body(), w.code());
                } else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            // A null or false refresh result takes the else branch, so the caller
                            // still gets an answer: null with 500.
                            if (((Boolean) result) != null && ((Boolean) result))
                                loadCoachData(coachId, new CoachDataCallback(callback));
                            else callback.onResult(null, 500);
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<CoachData> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
