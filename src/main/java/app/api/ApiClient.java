/*
 * Builds Retrofit clients that decode JSON with Gson: a plain one, and one that also adds a bearer
 * token through AuthInterceptor. createAuthClient falls back to createPublicClient when no access
 * token is stored, so callers may always ask for the auth client. Each call builds a new
 * OkHttpClient and Retrofit, and nothing is cached between calls.
 */
package app.api;

import android.util.Log;

import com.zenrolia.win2win.App;
import com.google.gson.Gson;

public class ApiClient {

    public static retrofit2.Retrofit createPublicClient() {
        Log.d("ApiClient", "token is null");

        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logger handles the request before
        // ApiHost.INSTANCE does.
        builder.addInterceptor(logging);
        builder.addInterceptor(ApiHost.INSTANCE);
        okhttp3.OkHttpClient client = builder.build();
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.client(client);
        // The endpoint interfaces shown in this package declare absolute URLs, so Retrofit
        // resolves those in place of this base and fills {lang} from their own Path parameter.
        retrofitBuilder.baseUrl("https://app.example/public/api/{lang}/");
        Gson gson = new Gson();
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofit2.Retrofit retrofit = retrofitBuilder.build();
        return retrofit;
    }

    public static retrofit2.Retrofit createAuthClient() {
        // Both checks are needed because a stored token may lack an access token, and
        // AuthInterceptor reads App.token.accessToken on every request.
        if (App.getToken() == null || App.token.accessToken == null)
            return createPublicClient();

        Log.d("ApiClient", "token is set");


        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        okhttp3.OkHttpClient.Builder httpClient = new okhttp3.OkHttpClient.Builder();
        // AuthInterceptor is added first, so the logger and ApiHost.INSTANCE see the request with
        // the Authorization header already on it.
        httpClient.addInterceptor(AuthInterceptor.INSTANCE);
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(ApiHost.INSTANCE);
        okhttp3.OkHttpClient client = httpClient.build();
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.client(client);
        retrofitBuilder.baseUrl("https://app.example/public/api/{lang}/");
        Gson gson = new Gson();
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofit2.Retrofit retrofit = retrofitBuilder.build();
        return retrofit;
    }

}
