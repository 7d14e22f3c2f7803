/*
 * The list is a form POST, so is_today, filter and sort go in the body, and Retrofit omits any of
 * them passed as null. The single row is a GET keyed by match id in the path.
 */
package app.api;

import com.zenrolia.win2win.model.QuadeRel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The QuadeRel list (bets stay "" until the user unlocks a row) and one row. */
public interface QuadeRelApi {

    @FormUrlEncoded
    @POST("https://service.example/public/api/{lang}/quaderel")
    Call<QuadeRel[]> getQuadeRels(@Path("lang") String lang, @Field("is_today") Integer isToday,
                                  @Field("filter") String filter, @Field("sort") String sort);

    @GET("https://service.example/public/api/{lang}/quaderel/{id}")
    Call<QuadeRel> getQuadeRel(@Path("lang") String lang, @Path("id") long matchId);
}
