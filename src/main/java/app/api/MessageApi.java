/*
 * Declares a form-encoded POST that submits a message with name, email and body fields; the reply
 * is untyped Object.
 */
package app.api;

public interface MessageApi {
    @retrofit2.http.POST("https://backend.example/public/api/{lang}/message/add")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Object> addMessage(@retrofit2.http.Path("lang") String lang, @retrofit2.http.Field("name") String name, @retrofit2.http.Field("email") String email, @retrofit2.http.Field("body") String body);
}
