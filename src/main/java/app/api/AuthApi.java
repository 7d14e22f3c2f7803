/*
 * Wraps the user endpoints so each result reaches the caller as data plus a status code. Login and
 * token refresh use the public client, while getCurrentUser uses the auth client. On 401,
 * getCurrentUser calls refreshToken and calls itself again if the refresh reports true.
 * refreshToken stores the new token in App, or clears both token and user when the server rejects
 * the refresh. Network failures and unhandled codes reach callers as null data with status 500.
 */
package app.api;

import android.provider.Settings;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;

public class AuthApi {

    /**
     * On 200 the decoded Token is passed on and is not stored here. 404, 400 and 203 arrive with
     * null data and keep their own code, so the caller can tell them apart. Any other code, such
     * as 401, is reported as 500.
     */
    public static void login(String email, String password, Callback<Token> callback) {
        ApiClient.createPublicClient().create(UserApi.class)
                .login(App.context.getString(R.string.lang), email, password)
                .enqueue(new retrofit2.Callback<Token>() {
                    @Override
                    public void onResponse(retrofit2.Call<Token> call, retrofit2.Response<Token> response) {
                        int status = response.code();
                        if (status == 200) {
                            callback.onResult(response.body(), status);
                        } else if (status == 404) {
                            callback.onResult(null, status);
                        } else if (status == 400) {
                            callback.onResult(null, status);
                        } else if (status == 203) {
                            callback.onResult(null, status);
                        } else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Token> call, Throwable t) {
                        callback.onResult(null, 500);
                    }
                });
    }

    /**
     * Sends the id read from state.b for the current language. On 401 it refreshes the token and,
     * if that reports true, sends the id again. Other codes and network failures end here without
     * any callback.
     */
    public static void registerPushId() {
        com.onesignal.g0_2 state = com.onesignal.l2_2.q();
        String id = state.b;
        ApiClient.createPublicClient().create(UserApi.class)
                .updatePushId(App.context.getString(R.string.lang), id)
                .enqueue(new retrofit2.Callback<Object>() {

                    @Override
                    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                        int status = response.code();
                        if (status == 200) {
                            return;
                        } else if (status == 401) {
                            refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    // refreshToken's callback is raw, so the data is cast. It is
                                    // Boolean true only after a successful refresh, and null in
                                    // every other case.
                                    Boolean result = (Boolean) data;
                                    if (result != null && result) {
                                        registerPushId();
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                    }

                });
    }

    public static void getCurrentUser(Callback<User> callback) {
        // The device's ANDROID_ID from Settings.Secure is sent along with the language segment.
        ApiClient.createAuthClient().create(UserApi.class).getUser(App.context.getString(R.string.lang), Settings.Secure.getString(App.context.getContentResolver(),
                Settings.Secure.ANDROID_ID))
                .enqueue(new retrofit2.Callback<User>() {
                    @Override
                    public void onResponse(retrofit2.Call<User> call, retrofit2.Response<User> response) {
                        int status = response.code();
                        if (status == 200) {
                            User user = response.body();
                            callback.onResult(user, status);
                        } else if (status == 401) {
                            // The retry's result is forwarded unchanged. If the refresh does not
                            // report true, the refresh's status is passed to the caller with null data.
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    Boolean result = (Boolean) data;
                                    if (result != null && result) {
                                        AuthApi.getCurrentUser(new Callback<User>() {
                                            @Override
                                            public void onResult(User data, int status) {
                                                callback.onResult(data, status);
                                            }
                                        });
                                    } else {
                                        callback.onResult(null, status);
                                    }
                                }
                            });
                        } else {
                            // Every code other than 200 and 401, for example 404, reaches the
                            // caller as (null, 500).
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<User> call, Throwable t) {
                        callback.onResult(null, 500);
                    }

                });
    }

    /**
     * Requires a stored refresh token. Without one, token and user are cleared at once and the
     * callback gets (null, 500) with no request made. On 200 the new token replaces the stored one
     * before the callback gets (true, 200). Any other code clears token and user, so later
     * createAuthClient calls fall back to the public client.
     */
    public static void refreshToken(Callback<Boolean> callback) {
        if (App.getToken() == null || App.getToken().refreshToken == null) {
            App.setToken(null);
            App.setUser(null);
            callback.onResult(null, 500);
            return;
        }
        ApiClient.createPublicClient().create(UserApi.class)
                .refreshToken(App.context.getString(R.string.lang), App.getToken().refreshToken)
                .enqueue(new retrofit2.Callback<Token>() {
                    @Override
                    public void onResponse(retrofit2.Call<Token> call, retrofit2.Response<Token> response) {
                        if (response.code() == 200) {
                            App.setToken(response.body());
                            callback.onResult(true, response.code());
                        } else {
                            App.setToken(null);
                            App.setUser(null);
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Token> call, Throwable t) {
                        // A network failure reports 500 but leaves the stored token and user as
                        // they were.
                        callback.onResult(null, 500);
                    }
                });
    }
}
