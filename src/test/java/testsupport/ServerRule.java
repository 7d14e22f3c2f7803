package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ApiHost;
import app.api.AuthApi;
import app.api.Callback;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;

import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ApiServer;

/**
 * Starts the stand-in API server (stubs/server) on a free loopback port for each test, points the
 * app at it (system property win2win.api.base) and starts without a session. Robolectric runs
 * Retrofit callbacks on the main looper: call and idleUntil idle it while the real HTTP round
 * trip runs. (An empty suite, so a JUnit run handed this file along with a test runs nothing here.)
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({})
public class ServerRule extends ExternalResource {

    static {
        // Retrofit answers on the main looper, as on a device, only where the VM is "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
    }

    public ApiServer server;

    /** What a loader handed to its callback. */
    public static final class Result<T> {
        public T data;
        public int status = -1;
        public int calls;
    }

    @Override
    protected void before() throws Throwable {
        // The request log of ApiClient's logging interceptor would flood the test output.
        java.util.logging.Logger.getLogger(okhttp3.OkHttpClient.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server = new ApiServer(0, Paths.get(ApiServer.DATA));
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + server.port());
        App.setToken(null);
        App.setUser(null);
    }

    @Override
    protected void after() {
        // Answers still on their way are handled in this test, not in the next one's main looper.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    /** Adds a verified user, logs it in through the app and stores its token and user. */
    public User signIn(String email, String password) {
        server.addUser(email, password);
        Token token = call((Callback<Token> cb) -> AuthApi.login(email, password, cb)).data;
        App.setToken(token);
        User user = call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data;
        App.setUser(user);
        return user;
    }

    /** Starts a loader with a recording callback and waits until it answers. */
    public static <T> Result<T> call(Consumer<Callback<T>> loader) {
        Result<T> result = new Result<>();
        loader.accept((data, status) -> {
            result.data = data;
            result.status = status;
            result.calls++;
        });
        idleUntil(() -> result.calls > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** Idles the main looper until done is true; fails after 30 s. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer from the stand-in server");
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
