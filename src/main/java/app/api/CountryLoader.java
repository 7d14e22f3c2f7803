package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;

public class CountryLoader {
    public static void loadCountries(final Callback<Country[]> callback) {
        // Uses the public client and has no 401 branch. Any status other than 200, and any thrown
        // failure, gives null with 500.
        ApiClient.createPublicClient().b(CountryApi.class).getCountries(App.context.getString(R.string.lang)).L(new he.d_2<Country[]>() {
            @Override
            public void a(he.b_2<Country[]> b, he.w_2<Country[]> w) {
                if (w.a.d_4 == 200)
                    callback.onResult(w.b, w.a.d_4);
                else callback.onResult(null, 500);
            }

            @Override
            public void b(he.b_2<Country[]> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
