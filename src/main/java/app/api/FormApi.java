/*
 * Declares the Retrofit GET call for one form, addressed by language and numeric id.
 */
package app.api;

import com.zenrolia.win2win.model.Form;

public interface FormApi {
    @retrofit2.http.GET("https://backend.example/public/api/{lang}/form/{id}")
    retrofit2.Call<Form> getForm(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Path("id") long id);
}
