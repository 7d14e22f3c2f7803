/*
 * Adds an Authorization header carrying the bearer access token from App.token to each request
 * that passes through, and hands the rebuilt request to the rest of the chain.
 */
package app.api;

import com.zenrolia.win2win.App;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthInterceptor implements okhttp3.Interceptor {

    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        Map tags2 = new LinkedHashMap();
        okhttp3.HttpUrl url = request.url();
        String method = request.method();
        okhttp3.RequestBody body = request.body();

        if (tags2.isEmpty())
            tags2 = new LinkedHashMap();
        else
            tags2 = new LinkedHashMap(tags2);

        okhttp3.Headers.Builder newHeaders = request.headers().newBuilder();

        String header = "Authorization";
        // The token is read on every request, so a token replaced by a refresh is used by the next
        // call. This relies on createAuthClient having checked that an access token exists.
        String value = new StringBuilder("Bearer ").append(App.token.accessToken).toString();

        // Headers.Builder.add appends the header, so any Authorization header already on the
        // request is kept as well.
        newHeaders.add(header, value);

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        okhttp3.Headers headers = newHeaders.build();

        // Request tags are stored as an immutable map
        Map tags;
        if (tags2.isEmpty()) {
            tags = Collections.emptyMap();
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap(tags2));
        }

        // The rebuilt request keeps the original URL, method, body and tags; only its header set
        // changes.
        okhttp3.Request newRequest = request.newBuilder().headers(headers).build();

        return chain.proceed(newRequest);
    }
}
