/*
 * Declares the Retrofit GET call that returns the settings for a language path segment.
 */
package app.api;

import com.zenrolia.win2win.model.Setting;

public interface SettingsApi {
    @retrofit2.http.GET("https://backend.example/public/api/{lang}/settings")
    retrofit2.Call<Setting> getSettings(@retrofit2.http.Path("lang") String lang);
}
