/*
 * Declares the Retrofit requests for FendeTec items: listing them, deleting one by id, adding one
 * and generating matches. Each request uses an absolute URL whose {lang} segment comes from the
 * first parameter.
 */
package app.api;

import com.zenrolia.win2win.model.FendeTec;
import com.zenrolia.win2win.model.FendeTecMatch;

import org.json.JSONArray;

public interface FendeTecApi {

    @retrofit2.http.GET("https://app.example/public/api/{lang}/fendetec")
    retrofit2.Call<FendeTec[]> getWinSlips(
            @retrofit2.http.Path("lang") String lang
    );

    @retrofit2.http.DELETE("https://app.example/public/api/{lang}/fendetec/delete/{id}")
    retrofit2.Call<Object> deleteFendeTec(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Path("id") long id
    );

    /**
     * The JSONArray is sent as a form field, so it is converted with toString and travels as JSON
     * text.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://app.example/public/api/{lang}/fendetec/add")
    retrofit2.Call<Object> addFendeTec(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Field("matches") JSONArray matches,
            @retrofit2.http.Field("odd") String odd,
            @retrofit2.http.Field("type") String type,
            @retrofit2.http.Field("selection") String selection
    );

    /**
     * The Java parameters matches and margin are sent under the form names games and time.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://app.example/public/api/{lang}/fendetec/generate")
    retrofit2.Call<FendeTecMatch[]> generateWinSlips(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Field("type") String type,
            @retrofit2.http.Field("games") int matches,
            @retrofit2.http.Field("time") int margin
    );
}
