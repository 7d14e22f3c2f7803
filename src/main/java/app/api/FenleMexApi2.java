/*
 * Declares three Retrofit form-encoded POST calls to absolute URLs that take a language path
 * segment: delete, add and list. Each method returns a Call that the caller must enqueue or
 * execute itself.
 */
package app.api;

import com.zenrolia.win2win.model.FenleMex;

public interface FenleMexApi2 {
    @retrofit2.http.POST("https://service.example/public/api/{lang}/fenlemex/delete")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> deleteFenleMex(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("notebets") String notebets);

    /**
     * Sends the match id, bet, odd and type as form fields and expects a single FenleMex in reply.
     */
    @retrofit2.http.POST("https://service.example/public/api/{lang}/fenlemex/add")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<FenleMex> addFenleMex(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("match_id") long matchId, @retrofit2.http.Field("bet") String bet, @retrofit2.http.Field("odd") String odd, @retrofit2.http.Field("type") String type);

    @retrofit2.http.POST("https://service.example/public/api/{lang}/fenlemex")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<FenleMex[]> getNoteBets(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("type") String type, @retrofit2.http.Field("is_success") Integer is_success);
}
