/*
 * Posts a user-analysis save for a match through the authenticated client and reports a Boolean
 * outcome to the caller. A 200 reports TRUE. A 401 refreshes the token and, when the refresh
 * reports TRUE, repeats the same request with the caller's callback wrapped in
 * BooleanRedeemCallback. Every other outcome reports null with code 500, including a failed
 * refresh and a transport failure.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

public class InvitationRedeemer {
    /**
     * Returns at once because the request is enqueued, so the result always reaches the callback
     * asynchronously.
     */
    public static void redeem(final long matchId, final Callback<Boolean> callback) {
        ApiClient.createAuthClient()
                .create(UserAnalysisApi.class)
                .saveUserAnalysis(App.context.getString(R.string.lang), matchId)
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                        int code = response.code();
                        if (code == 200) {
                            callback.onResult(Boolean.TRUE, code);
                        } else if (code == 401) {
                            // Session expired: refresh the token, then repeat the request
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object o, int code) {
                                    Boolean result = (Boolean) o;
                                    if (result != null && result) {
                                        // The repeated request goes through the same status
                                        // handling, so another 401 refreshes the token and repeats
                                        // again.
                                        redeem(matchId, new BooleanRedeemCallback(callback));
                                    } else {
                                        // A refresh that yields null or FALSE is reported as 500,
                                        // not 401, so the caller sees it the same way as a server
                                        // error.
                                        callback.onResult(null, 500);
                                    }
                                }
                            });
                        } else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                        // Network and conversion failures also map to a null result with code 500.
                        callback.onResult(null, 500);
                    }
                });
    }

}
