package app.api;

import java.io.IOException;

/**
 * Points the three API hosts (app.example, backend.example, service.example) at one other server
 * when the system property win2win.api.base is set, e.g. http://127.0.0.1:8080 for the stand-in
 * server in stubs/server. Unset, requests keep their own hosts.
 */
public final class ApiHost implements okhttp3.Interceptor {

    public static final String PROPERTY = "win2win.api.base";

    private static final java.util.List<String> HOSTS = java.util.Arrays.asList("app.example", "backend.example", "service.example");

    public static final ApiHost INSTANCE = new ApiHost();

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        String base = System.getProperty(PROPERTY);
        if (base == null || !HOSTS.contains(request.url().host()))
            return chain.proceed(request);
        okhttp3.HttpUrl to = okhttp3.HttpUrl.get(base);
        okhttp3.HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
