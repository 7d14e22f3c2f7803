/*
 * Requests the country list through the public client, in the language from the app's lang
 * resource. A 200 passes the body and code to the callback. Any other status, including 401, and
 * any transport failure gives null with 500; this loader never refreshes a token.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

public class CountryLoader {
    public static void loadCountries(final Callback<Country[]> callback) {
        ApiClient.createPublicClient().create(CountryApi.class).getCountries(App.context.getString(R.string.lang)).enqueue(new retrofit2.Callback<Country[]>() {
            @Override
            public void onResponse(retrofit2.Call<Country[]> b, retrofit2.Response<Country[]> w) {
                if (w.code() == 200)
                    callback.onResult(w.body(), w.code());
                else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<Country[]> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
