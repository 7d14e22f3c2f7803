/*
 * Tests where the launch screen sends the user, driven by what the test server returns for
 * settings and for the stored user. One test steps a single launch activity through pause and
 * resume, each resume repeating the routing. First it goes to onboarding, then to login without a
 * user, still to login for a user without operator and odds format, and finally to the main
 * screen. The other test starts a second server whose settings demand a newer app version and
 * checks the update dialog and the store link it opens.
 */
package com.zenrolia.win2win.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.call;
import static testsupport.ServerRule.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.login.LoginActivity;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.onboard.OnboardPagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.api.AccountRegistrationApi;
import app.api.ApiHost;
import app.api.Callback;
import app.api.OperatorApi2;
import server.ApiServer;
import testsupport.ServerRule;

/** Where the launch screen sends a user, from the settings and user replies of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * A one-element array carries the intent out of the polling lambda, which cannot assign a
     * local variable; it waits until any activity start has been queued and returns that first
     * one.
     */
    private static Intent nextStarted(LaunchActivity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunOnboardsThenLoginUntilTheStoredUserIsCompleteThenMain() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = launch.get();
        // The launch image is checked by the drawable resource it was created from.
        assertEquals(R.drawable.on_your_side_en, shadowOf(activity.imageView.getDrawable()).getCreatedFromResId());
        assertEquals(OnboardPagerActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Onboarding shows once: back on the launch screen without a user comes the login.
        launch.pause().resume();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // A stored user without operator still goes to the login screens for its setup steps.
        rule.signIn("ada@mail.example", "secret1");
        launch.pause().resume();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Setting the operator and the odds format through the API completes the stored user; only
        // after both does the next resume route to the main screen.
        call((Callback<Boolean> cb) -> OperatorApi2.updateOperator(1, cb));
        call((Callback<Boolean> cb) -> AccountRegistrationApi.updateOddsFormat("decimal", cb));
        launch.pause().resume();
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The masked flag test checks that clear-task is set regardless of other flags, and the
        // launch activity finishes so back does not return to it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMinimumVersionAboveTheAppsShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        // Copies the server's data file with the minimum-version setting raised to 2 into a
        // temporary file, so the shared data stays unchanged for other tests.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(ApiServer.DATA))).getAsJsonObject();
        data.getAsJsonObject("settings").addProperty("huawei_min_version", 2);
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        ApiServer newer = new ApiServer(0, file);
        // The app reads its API host from this system property, and the address is built from the
        // port the new server reports.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + newer.port());
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.a_new_update_is_available),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Without Play services the update check and the gate are the app-store ones.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("appmarket://details?id=com.zenrolia.win2win", store.getDataString());
            // No second activity start and no finishing: the update gate stays on the launch
            // screen instead of moving on.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        } finally {
            // The extra server is stopped and its temporary file deleted even when an assertion
            // fails.
            newer.stop();
            Files.delete(file);
        }
    }
}
