/*
 * Checks that App is the application Robolectric starts, and that the user and token stored
 * through setUser and setToken are read back by onCreate once the cached statics are cleared.
 * forgetCachedSession nulls App.user and App.token before each test, and the middle test calls it
 * again to act as a fresh start.
 */
package com.zenrolia.win2win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.preference.PreferenceManager;

import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void forgetCachedSession() {
        App.user = null;
        App.token = null;
    }

    @Test
    public void startsAsTheManifestApplication() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.context);
    }

    @Test
    public void userAndTokenSurviveAFreshStart() {
        User user = new User();
        user.id = 42;
        user.email = "ada@mail.example";
        Token token = new Token();
        token.accessToken = "access";
        App.setUser(user);
        App.setToken(token);

        forgetCachedSession();
        App app = (App) RuntimeEnvironment.getApplication();
        // Calling onCreate again reloads App.user and App.token from what the setters stored, even
        // though both statics were null.
        app.onCreate();

        assertEquals(42, App.user.id);
        assertEquals("ada@mail.example", App.getAccount().email);
        assertEquals("access", App.token.accessToken);
    }

    @Test
    public void missingKeysGiveNull() {
        // With the default preferences cleared, both getters return null.
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().clear().commit();
        assertNull(App.getAccount());
        assertNull(App.getToken());
    }
}
