/*
 * Fetches the app settings in the current language through the public client and reports them to
 * the callback. A 200 passes the body and code. Unlike the country loader, which also uses the
 * public client, a 401 here still calls AuthApi.refreshToken and, on true, reloads with the
 * callback wrapped in SettingCallback. Any other status, a failed refresh or a transport failure
 * gives null with 500.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Setting;

public class SettingsLoader {
    public static void loadSettings(final Callback<Setting> callback) {
        ApiClient.createPublicClient().create(SettingsApi.class).getSettings(App.context.getString(R.string.lang)).enqueue(new retrofit2.Callback<Setting>() {
            @Override
            public void onResponse(retrofit2.Call<Setting> b, retrofit2.Response<Setting> w) {
                if (w.code() == 200)
                    callback.onResult(w.body(), w.code());
                else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            // The retry takes no arguments besides the wrapped callback, since the
                            // request depends only on the lang resource.
                            if (((Boolean) result) != null && ((Boolean) result))
                                loadSettings(new SettingCallback(callback));
                            else callback.onResult(null, 500);
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<Setting> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
