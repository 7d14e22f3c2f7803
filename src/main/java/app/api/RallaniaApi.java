package app.api;

import com.zenrolia.win2win.model.Rallania;
import com.zenrolia.win2win.model.RallaniaUser;

/**
 * Both calls take the same type value. The second answers with RallaniaUser instead of Rallania.
 */
public interface RallaniaApi {

    @retrofit2.http.POST("https://backend.example/public/api/{lang}/rallania")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Rallania> getRallania(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("type") String type);

    @retrofit2.http.POST("https://backend.example/public/api/{lang}/rallania/user")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<RallaniaUser> getRallaniaUser(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("type") String type);
}
