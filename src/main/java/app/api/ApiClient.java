package app.api;

import android.util.Log;

import com.zenrolia.win2win.App;
import com.google.gson.Gson;

/**
 * Each call builds a new client stack, and nothing is cached between requests.
 */
public class ApiClient {

    public static he.x_2 createPublicClient() {
        Log.d("ApiClient", "token is null");

        ud.a_2 logging = new ud.a_2();
        logging.b = ud.a_2.a_3.BASIC;
        id.a0_2.a_2 builder = new id.a0_2.a_2();
        builder.c.add(logging);
        id.a0_2 client = new id.a0_2(builder);
        he.x_2.b_2 retrofitBuilder = new he.x_2.b_2();
        retrofitBuilder.b = client;
        // The base URL keeps a literal {lang}. Endpoints declare absolute URLs that carry their
        // own {lang}.
        retrofitBuilder.a("https://app.example/public/api/{lang}/");
        Gson gson = new Gson();
        ie.a_2 converterFactory = new ie.a_2(gson);
        retrofitBuilder.d.add(converterFactory);
        he.x_2 retrofit = retrofitBuilder.b();
        return retrofit;
    }

    /**
     * Falls back to the public client when no access token is stored. Requests then go without
     * Authorization, and a 401 reply starts the refresh path.
     */
    public static he.x_2 createAuthClient() {
        if (App.getToken() == null || App.token.accessToken == null)
            return createPublicClient();

        Log.d("ApiClient", "token is set");


        ud.a_2 logging = new ud.a_2();
        logging.b = ud.a_2.a_3.BASIC;
        id.a0_2.a_2 httpClient = new id.a0_2.a_2();
        // Same base URL and Gson converter as the public client. AuthInterceptor, added ahead of
        // logging, is the only difference.
        httpClient.c.add(AuthInterceptor.INSTANCE);
        httpClient.c.add(logging);
        id.a0_2 client = new id.a0_2(httpClient);
        he.x_2.b_2 retrofitBuilder = new he.x_2.b_2();
        retrofitBuilder.b = client;
        retrofitBuilder.a("https://app.example/public/api/{lang}/");
        Gson gson = new Gson();
        ie.a_2 converterFactory = new ie.a_2(gson);
        retrofitBuilder.d.add(converterFactory);
        he.x_2 retrofit = retrofitBuilder.b();
        return retrofit;
    }

}
