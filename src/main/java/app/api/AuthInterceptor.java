package app.api;

import com.zenrolia.win2win.App;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rebuilds each outgoing request with an Authorization header taken from App.token, e.g. access
 * token "abc" gives "Bearer abc".
 */
public final class AuthInterceptor implements id.x_2 {

    /**
     * This class holds no state, so one shared instance serves every auth client.
     */
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public final id.g0_2 intercept(id.x_2.a_2 chain) throws IOException {
        id.c0_2 request = chain.j();

        Map tags2 = new LinkedHashMap();
        id.w_2 url = request.b;
        String method = request.c;
        id.f0_2 body = request.e;

        // The tags are copied so the new request does not share the original request's map.
        if (request.f.isEmpty())
            tags2 = new LinkedHashMap();
        else
            tags2 = new LinkedHashMap(request.f);

        id.v_2.a_2 newHeaders = request.d.d();

        String header = "Authorization";
        // App.token is read when the request is sent, not when the client was built. It must be
        // non-null by then, or this throws.
        String value = new StringBuilder("Bearer ").append(App.token.accessToken).toString();

        newHeaders.a(header, value);

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        id.v_2 headers = newHeaders.c();

        // Request tags are stored as an immutable map
        Map tags;
        if (tags2.isEmpty()) {
            tags = uc.l_2.a;
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap(tags2));
        }

        id.c0_2 newRequest = new id.c0_2(url, method, headers, body, tags);

        return chain.b(newRequest);
    }
}
