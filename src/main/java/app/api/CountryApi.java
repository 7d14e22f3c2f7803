/*
 * Declares the Retrofit GET call that lists countries for a language path segment.
 */
package app.api;

import com.zenrolia.win2win.model.Country;

public interface CountryApi {
    @retrofit2.http.GET("https://backend.example/public/api/{lang}/country")
    retrofit2.Call<Country[]> getCountries(@retrofit2.http.Path("lang") String lang);
}
