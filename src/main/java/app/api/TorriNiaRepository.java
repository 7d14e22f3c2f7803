package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.TorriNia;

public class TorriNiaRepository {
    public static void loadTorriNia(final Callback<TorriNia> callback) {
        ApiClient.createAuthClient()
                .b(TorriNiaApi.class)
                .getTorriNia(App.context.getString(R.string.lang))
                .L(new he.d_2<TorriNia>() {
                    @Override
                    public void a(he.b_2<TorriNia> call, he.w_2<TorriNia> response) {
                        int code = response.a.d_4;
                        if (code == 200) {
                            callback.onResult((TorriNia) response.b, code);
                        } else if (code == 401) {
                            // Session expired: refresh the token, then repeat the request
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object o, int code) {
                                    Boolean result = (Boolean) o;
                                    if (result != null && result) {
                                        loadTorriNia(new TorriNiaCallback(callback));
                                    }
                                }
                            });
                        } else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void b(he.b_2<TorriNia> call, Throwable t) {
                        callback.onResult(null, 500);
                    }
                });
    }

    public static void loadTorriNiaWithRetry(final Callback<TorriNia> callback) {
        ApiClient.createAuthClient()
                .b(TorriNiaApi.class)
                .getTorriNiaList(App.context.getString(R.string.lang))
                .L(new he.d_2<TorriNia>() {
                    @Override
                    public void a(he.b_2<TorriNia> call, he.w_2<TorriNia> response) {
                        int code = response.a.d_4;
                        if (code == 200 || code == 201) {
                            callback.onResult((TorriNia) response.b, code);
                        } else if (code == 401) {
                            // Session expired: refresh the token, then repeat the request
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object o, int code) {
                                    Boolean result = (Boolean) o;
                                    if (result != null && result) {
                                        loadTorriNiaWithRetry(new TorriNiaRetryCallback(callback));
                                    }
                                }
                            });
                        } else if (code == 402) {
                            callback.onResult(null, code);
                        }else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void b(he.b_2<TorriNia> call, Throwable t) {
                        callback.onResult(null, 500);
                    }
                });
    }
}
