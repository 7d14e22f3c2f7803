/*
 * Loads a TorriNia for the app's language through the authenticated client, in two variants that
 * differ in endpoint and status handling. Both enqueue the request and pass the body to the
 * callback on success. On a 401 they refresh the token and, when the refresh reports TRUE, call
 * themselves again with the callback wrapped, so the repeated result reaches the same caller.
 * Failures become a null result with code 500, except that the list variant passes 402 through
 * unchanged.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.TorriNia;

public class TorriNiaRepository {
    /**
     * Calls getTorriNia, and only 200 counts as success here, so a 201 or any other 2xx status
     * falls through to the 500 branch.
     */
    public static void loadTorriNia(final Callback<TorriNia> callback) {
        ApiClient.createAuthClient()
                .create(TorriNiaApi.class)
                .getTorriNia(App.context.getString(R.string.lang))
                .enqueue(new retrofit2.Callback<TorriNia>() {
                    @Override
                    public void onResponse(retrofit2.Call<TorriNia> call, retrofit2.Response<TorriNia> response) {
                        int code = response.code();
                        if (code == 200) {
                            callback.onResult((TorriNia) response.body(), code);
                        } else if (code == 401) {
                            // Session expired: refresh the token, then repeat the request
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object o, int code) {
                                    Boolean result = (Boolean) o;
                                    if (result != null && result) {
                                        // TorriNiaCallback forwards the repeated call's result to
                                        // the original callback, and the repeat uses the same 401
                                        // handling again.
                                        loadTorriNia(new TorriNiaCallback(callback));
                                    } else {
                                        // A refresh result of null or FALSE ends the flow with a
                                        // null result and code 500.
                                        callback.onResult(null, 500);
                                    }
                                }
                            });
                        } else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<TorriNia> call, Throwable t) {
                        callback.onResult(null, 500);
                    }
                });
    }

    /**
     * Follows the same flow against getTorriNiaList, but 201 also counts as success and 402 keeps
     * its own code. It repeats the request only after a 401 followed by a successful refresh.
     */
    public static void loadTorriNiaWithRetry(final Callback<TorriNia> callback) {
        ApiClient.createAuthClient()
                .create(TorriNiaApi.class)
                .getTorriNiaList(App.context.getString(R.string.lang))
                .enqueue(new retrofit2.Callback<TorriNia>() {
                    @Override
                    public void onResponse(retrofit2.Call<TorriNia> call, retrofit2.Response<TorriNia> response) {
                        int code = response.code();
                        if (code == 200 || code == 201) {
                            callback.onResult((TorriNia) response.body(), code);
                        } else if (code == 401) {
                            // Session expired: refresh the token, then repeat the request
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object o, int code) {
                                    Boolean result = (Boolean) o;
                                    if (result != null && result) {
                                        // The repeat is wrapped in TorriNiaRetryCallback so that
                                        // its result reaches the caller's original callback.
                                        loadTorriNiaWithRetry(new TorriNiaRetryCallback(callback));
                                    } else {
                                        callback.onResult(null, 500);
                                    }
                                }
                            });
                        } else if (code == 402) {
                            // 402 is the only failure status passed on unchanged, so callers can
                            // tell it apart. For example, a 402 reply arrives as (null, 402),
                            // while a 403 arrives as (null, 500).
                            callback.onResult(null, code);
                        }else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<TorriNia> call, Throwable t) {
                        // Transport failures report 500, the same as every error status other than
                        // 402.
                        callback.onResult(null, 500);
                    }
                });
    }
}
