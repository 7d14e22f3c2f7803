/*
 * Loads one form by id through the authenticated client, with the language taken from the app's
 * lang resource. A 200 hands the body and its code to the callback. A 401 calls
 * AuthApi.refreshToken and, if the result is Boolean true, asks for the same id again with the
 * callback wrapped in FormCallback. A failed refresh, any other status or a transport failure
 * reports null with 500.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Form;

public class FormLoader {
    public static void loadForm(final long id, final Callback<Form> callback) {
        ApiClient.createAuthClient().create(FormApi.class).getForm(App.context.getString(R.string.lang), id).enqueue(new retrofit2.Callback<Form>() {
            @Override
            public void onResponse(retrofit2.Call<Form> b, retrofit2.Response<Form> w) {
                if (w.code() == 200) {
                    callback.onResult(w.body(), w.code());
                } else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {
                            if (((Boolean) result) != null && ((Boolean) result))
                                loadForm(id, new FormCallback(callback));
                            else callback.onResult(null, 500);
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<Form> b, Throwable throwable) {
                // Network and conversion failures land here and are reported with the same 500 as
                // bad statuses.
                callback.onResult(null, 500);
            }
        });
    }
}
