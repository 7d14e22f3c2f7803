/*
 * Fetches the operator list and sends an operator id for update through the auth client, reporting
 * results through a Callback. Both methods handle 401 the same way: they refresh the token through
 * AuthApi, then call themselves again with a wrapper that relays the retry's data and status. A
 * failed refresh, any other non-200 code and any network failure all reach the caller as null with
 * 500.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Operator;

public class OperatorApi2 {

    /**
     * The language comes from the app's lang string resource, as in the other request helpers.
     */
    public static void getOperators(Callback<Operator[]> callback) {
        ApiClient.createAuthClient().create(OperatorApi.class)
                .getOperators(App.context.getString(R.string.lang))
                .enqueue(new retrofit2.Callback<Operator[]>() {

                    @Override
                    public void onResponse(retrofit2.Call<Operator[]> call, retrofit2.Response<Operator[]> response) {
                        int status = response.code();
                        if (status == 200) {
                            callback.onResult(response.body(), status);
                        } else if (status == 401) {
                            // The retry runs only after the refresh reports true. If it fails, the
                            // caller's callback gets null with 500.
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    Boolean success = (Boolean) data;
                                    if (success != null && success) {
                                        // The retry builds a fresh auth client, which picks up the
                                        // token that refreshToken stored before reporting true.
                                        OperatorApi2.getOperators(new Callback<Operator[]>() {
                                            @Override
                                            public void onResult(Operator[] data, int status) {
                                                callback.onResult(data, status);
                                            }
                                        });
                                    } else {
                                        callback.onResult(null, 500);
                                    }
                                }
                            });
                        } else {
                            // For example, a 403 and a 503 from the server both arrive as (null,
                            // 500).
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Operator[]> call, Throwable t) {
                        callback.onResult(null, 500);
                    }

                });
    }

    /**
     * The response body is never read. A 200 is reported as (true, 200) whatever the body holds.
     */
    public static void updateOperator(int operatorId, Callback<Boolean> callback) {
        ApiClient.createAuthClient().create(OperatorApi.class)
                .updateOperator(App.context.getString(R.string.lang), operatorId)
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                        int status = response.code();
                        if (status == 200) {
                            callback.onResult(true, status);
                        } else if (status == 401) {
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    Boolean success = (Boolean) data;
                                    if (success != null && success) {
                                        // operatorId is captured by the anonymous callback, so the
                                        // retry sends the same id.
                                        OperatorApi2.updateOperator(operatorId, new Callback<Boolean>() {
                                            @Override
                                            public void onResult(Boolean data, int status) {
                                                callback.onResult(data, status);
                                            }
                                        });
                                    } else {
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
                        callback.onResult(null, 500);
                    }
                });
    }
}
