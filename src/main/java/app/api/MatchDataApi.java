/*
 * Fetches analysis data, match lists and stats for an id through the auth client. Each result
 * reaches the caller as data plus a status code. All three methods handle 401 the same way: they
 * call AuthApi.refreshToken and, if it reports true, call themselves again with a wrapper that
 * relays the retry's outcome to the original callback. A retry that meets 401 again goes through
 * the same refresh path.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.AnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.StatsData;

public class MatchDataApi {


    /**
     * On 200 the body is passed on. 402 and 501 arrive with null data but keep their own code.
     * Every other code, and any network failure, becomes (null, 500).
     */
    public static void getAnalysis(long id, Callback<AnalysisData> callback) {
        ApiClient.createAuthClient().create(AnalysisApi.class).getAnalysis(App.context.getString(R.string.lang), id)
                .enqueue(new retrofit2.Callback<AnalysisData>() {
                    @Override
                    public void onResponse(retrofit2.Call<AnalysisData> call, retrofit2.Response<AnalysisData> response) {
                        int status = response.code();
                        if (status == 200) {
                            callback.onResult(response.body(), status);
                        } else if (status == 401) {
                            // The retry happens only when the refresh reports true. Otherwise the
                            // caller's callback gets null with 500.
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    Boolean success = (Boolean) data;
                                    if (success != null && success) {
                                        // This retry's result goes to an AnalysisDataCallback
                                        // that forwards it to callback, as the wrappers in
                                        // getMatches and getStats do.
                                        MatchDataApi.getAnalysis(id, new AnalysisDataCallback(callback));
                                    } else {
                                        callback.onResult(null, 500);
                                    }
                                }
                            });
                        } else if (status == 402 || status == 501) {
                            // For example, a 402 reply reaches the callback as (null, 402) rather
                            // than (null, 500).
                            callback.onResult(null, status);
                        } else {
                            callback.onResult(null, 500);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<AnalysisData> call, Throwable t) {
                        callback.onResult(null, 500);
                    }

                });
    }

    /**
     * Unlike getAnalysis, only 200 and 401 get their own handling, so a 402 here reaches the
     * caller as (null, 500).
     */
    public static void getMatches(long id, Callback<Match[]> callback) {
        ApiClient.createAuthClient().create(AnalysisApi.class).getMatches(App.context.getString(R.string.lang), id)
                .enqueue(new retrofit2.Callback<Match[]>() {
                    @Override
                    public void onResponse(retrofit2.Call<Match[]> call, retrofit2.Response<Match[]> response) {
                        int status = response.code();
                        if (status == 200) {
                            callback.onResult(response.body(), status);
                        } else if (status == 401) {
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    Boolean success = (Boolean) data;
                                    if (success != null && success) {
                                        // refreshToken reports true only after storing the new
                                        // token, so the createAuthClient call inside this retry
                                        // builds a client with the refreshed access token.
                                        MatchDataApi.getMatches(id, new Callback<Match[]>() {
                                            @Override
                                            public void onResult(Match[] data, int status) {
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
                    public void onFailure(retrofit2.Call<Match[]> call, Throwable t) {
                        callback.onResult(null, 500);
                    }

                });
    }

    /**
     * Follows the same control flow as getMatches, with StatsData as the result; for example, a
     * 403 reaches the caller as (null, 500).
     */
    public static void getStats(long id, Callback<StatsData> callback) {
        ApiClient.createAuthClient().create(AnalysisApi.class).getStats(App.context.getString(R.string.lang), id)
                .enqueue(new retrofit2.Callback<StatsData>() {
                    @Override
                    public void onResponse(retrofit2.Call<StatsData> call, retrofit2.Response<StatsData> response) {
                        int status = response.code();
                        if (status == 200) {
                            callback.onResult(response.body(), status);
                        } else if (status == 401) {
                            AuthApi.refreshToken(new Callback() {
                                @Override
                                public void onResult(Object data, int status) {
                                    Boolean success = (Boolean) data;
                                    if (success != null && success) {
                                        // The id is captured by the anonymous callbacks, so the
                                        // retry asks for the same record as the first call.
                                        MatchDataApi.getStats(id, new Callback<StatsData>() {
                                            @Override
                                            public void onResult(StatsData data, int status) {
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
                    public void onFailure(retrofit2.Call<StatsData> call, Throwable t) {
                        callback.onResult(null, 500);
                    }

                });
    }

}
