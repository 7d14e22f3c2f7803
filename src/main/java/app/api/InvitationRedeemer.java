package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

public class InvitationRedeemer {
    public static void redeem(final long matchId, final Callback<Boolean> callback) {
        ApiClient.createAuthClient()
                .b(UserAnalysisApi.class)
                .saveUserAnalysis(App.context.getString(R.string.lang), matchId)
                .L(new he.d_2<Object>() {
                    @Override
                    public void a(he.b_2<Object> call, he.w_2<Object> response) {
                        int code = response.a.d_4;
                        if (code == 200) {
                            callback.onResult(Boolean.TRUE, code);
                        } else if (code == 401) {
                            // Session expired: refresh the token, then repeat the request
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object o, int code) {
                                    Boolean result = (Boolean) o;
                                    if (result != null && result) {
                                        redeem(matchId, new BooleanRedeemCallback(callback));
                                    }
                                }
                            });
                        } else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void b(he.b_2<Object> call, Throwable t) {
                        callback.onResult(null, 500);
                    }
                });
    }

}
