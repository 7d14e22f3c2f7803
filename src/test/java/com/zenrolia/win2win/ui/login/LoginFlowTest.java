/*
 * Drives LoginActivity's screens the way a user would, through Robolectric, with ServerRule
 * supplying the server the app's API clients call. The screens covered are login, two-factor,
 * password reset, registration, referral and the setup steps. Each test starts from the activity
 * built in open(), reads the shown fragment from the NavHostFragment and works on that fragment's
 * public views. Server answers arrive asynchronously, so tests poll with idleUntil for a button to
 * be enabled again or for the destination to change before checking the latest dialog or the
 * navigation state. Server-side effects such as users, codes and reset mails are read back through
 * rule.server.
 */
package com.zenrolia.win2win.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.call;
import static testsupport.ServerRule.idleUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.api.ApiClient;
import app.api.AuthApi;
import app.api.Callback;
import app.api.OperatorApi2;
import app.api.CreateResultCallback;
import app.api.UserApi;
import app.login.callbacks.CountryCodeDialogFragment;
import testsupport.ServerRule;

/** The login chain as a user drives it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    private LoginActivity activity;
    private NavHostFragment host;

    @Before
    public void open() {
        // setup() runs create, start and resume, so the nav graph has already shown its start
        // destination before any test calls screen().
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The cast relies on the navHostFragment container in LoginActivity's layout holding a
        // NavHostFragment.
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    private Fragment screen() {
        // Idling first runs any pending fragment transaction from a navigation, so the primary
        // navigation fragment is the screen just navigated to, not the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void waitFor(int destination) {
        // Polls until the controller reports the wanted destination; the idle after it lets that
        // destination's fragment finish attaching before screen() reads it.
        idleUntil(() -> host.getNavController().getCurrentDestination().getId() == destination);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        // Reads the most recent dialog's standard message view; it throws NullPointerException if
        // no dialog has been shown yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static int createdFrom(android.graphics.drawable.Drawable drawable) {
        // Robolectric records which resource a drawable was inflated from, so tests can tell a
        // background or icon apart by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void typeCode(String code, TextInputEditText... boxes) {
        // Puts one character in each of the first six boxes, so "123456" puts "1" in boxes[0] and
        // "6" in boxes[5]; a shorter code or fewer than six boxes throws.
        for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
    }

    /** The outline each box draws, focused or not, is the alert red. */
    private static void assertAllRed(TextInputLayout... boxes) {
        // The stroke is read from the MaterialShapeDrawable the layout installs as the edit text's
        // background, and it is compared against colorRed resolved through App.context.
        for (TextInputLayout box : boxes)
            assertEquals(App.context.getColor(R.color.colorRed), ((MaterialShapeDrawable) box.getEditText().getBackground()).getStrokeColor().getDefaultColor());
    }

    /**
     * Submits through IME_ACTION_GO on the password field, as the keyboard's Go key would, rather
     * than by tapping loginButton; it returns the fragment so callers can wait on that button.
     */
    private LoginFragment login(String email, String password) {
        LoginFragment login = (LoginFragment) screen();
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.passwordField.onEditorAction(EditorInfo.IME_ACTION_GO);
        return login;
    }

    /**
     * Creates the account through UserApi on a public client without touching the UI; call blocks
     * until the callback answers, and 201 is the expected created status.
     */
    private static void register(String email, String password) {
        UserApi users = ApiClient.createPublicClient().create(UserApi.class);
        assertEquals(201, call((Callback<Boolean> cb) -> users.register(App.context.getString(R.string.lang), "Ada", "Lind",
                email, password, "+47", "4712345678", "1990").enqueue(new CreateResultCallback(cb))).status);
    }

    @Test
    public void loginMarksAnEmptyFieldAndAnswersAWrongPasswordAndAnUnknownUser() {
        rule.server.addUser("ada@mail.example", "secret1");
        LoginFragment login = (LoginFragment) screen();
        // Submitting with empty fields sends nothing: the email field gets the alert background
        // and the button never leaves its enabled state.
        login.loginButton.performClick();
        assertEquals(R.drawable.background_white_1dp_border_5dp_radius_alert, createdFrom(login.emailField.getBackground()));
        assertTrue(login.loginButton.isEnabled());

        login("ada@mail.example", "wrong");
        // The button turns enabled again only when the request has answered, so this wait orders
        // the dialog check after the reply.
        idleUntil(login.loginButton::isEnabled);
        assertEquals(activity.getString(R.string.login_attempt_has_failed), dialogMessage());

        login("bob@mail.example", "secret1");
        idleUntil(login.loginButton::isEnabled);
        assertEquals(activity.getString(R.string.user_registration_does_not_exist), dialogMessage());
        // Neither failure navigates away from the login screen.
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void twoFactorCountsDownResendsAndAcceptsTheSixDigits() {
        register("ada@mail.example", "secret1");
        login("ada@mail.example", "secret1");
        waitFor(R.id.twoFactorFragment);
        TwoFactorFragment twoFactor = (TwoFactorFragment) screen();
        // The two-factor screen opens with a one-minute countdown.
        assertEquals("01:00", twoFactor.timeText.getText().toString());
        // Advancing the main looper 61 seconds, just past the minute, replaces the countdown with
        // the did-not-receive text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.did_not_receive_a_code), twoFactor.timeText.getText().toString());

        // The current code is kept so the wait after the resend can tell when the server has
        // issued a new one.
        String firstCode = rule.server.code("ada@mail.example");
        twoFactor.resendText.performClick();
        // The resend restarts the countdown at once, before the server answers.
        assertEquals("01:00", twoFactor.timeText.getText().toString());
        idleUntil(() -> !firstCode.equals(rule.server.code("ada@mail.example")));

        // Picks a code that cannot match the server's: "111111" if the server holds "000000",
        // otherwise "000000"; filling the sixth box submits without a click.
        typeCode("000000".equals(rule.server.code("ada@mail.example")) ? "111111" : "000000", twoFactor.code1Text,
                twoFactor.code2Text, twoFactor.code3Text, twoFactor.code4Text, twoFactor.code5Text, twoFactor.code6Text);
        idleUntil(twoFactor.verifyButton::isEnabled);
        assertEquals(activity.getString(R.string.login_attempt_has_failed), dialogMessage());
        // A refused code turns all six boxes red, as well as showing the failure dialog.
        assertAllRed(twoFactor.code1Layout, twoFactor.code2Layout, twoFactor.code3Layout, twoFactor.code4Layout,
                twoFactor.code5Layout, twoFactor.code6Layout);

        typeCode(rule.server.code("ada@mail.example"), twoFactor.code1Text, twoFactor.code2Text, twoFactor.code3Text,
                twoFactor.code4Text, twoFactor.code5Text, twoFactor.code6Text);
        twoFactor.verifyButton.performClick();
        waitFor(R.id.loginOperatorFragment);
        // A verified login stores the account on App, and the flow moves on to the operator step.
        assertEquals("ada@mail.example", App.getAccount().email);
    }

    @Test
    public void twoFactorTimerKeepsOneSecondTicksAfterComingBackFromTheNextScreen() {
        register("ada@mail.example", "secret1");
        login("ada@mail.example", "secret1");
        waitFor(R.id.twoFactorFragment);
        TwoFactorFragment twoFactor = (TwoFactorFragment) screen();
        // Typing the correct code alone reaches the next screen, so the sixth digit submits by
        // itself.
        typeCode(rule.server.code("ada@mail.example"), twoFactor.code1Text, twoFactor.code2Text, twoFactor.code3Text,
                twoFactor.code4Text, twoFactor.code5Text, twoFactor.code6Text);
        waitFor(R.id.loginOperatorFragment);

        // Pressing Up returns to the very same TwoFactorFragment instance, not a new one.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(twoFactor, screen());
        // 30.5 seconds of looper time must leave "00:30" on the display. That means the countdown
        // on return runs one second per tick from a full minute, and the extra half second keeps
        // the check clear of a tick boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_500));
        assertEquals("00:30", twoFactor.timeText.getText().toString());
    }

    @Test
    public void resetPasswordSendsTheEmailOfAKnownUserOnly() {
        rule.server.addUser("ada@mail.example", "secret1");
        ((LoginFragment) screen()).forgotPasswordButton.performClick();
        ResetPasswordFragment reset = (ResetPasswordFragment) screen();
        reset.emailText.setText("bob@mail.example");
        reset.resetButton.performClick();
        // Waiting for the button to be enabled again marks that the server answered the unknown
        // address.
        idleUntil(reset.resetButton::isEnabled);
        assertEquals(activity.getString(R.string.user_registration_does_not_exist), dialogMessage());

        reset.emailText.setText("ada@mail.example");
        reset.resetButton.performClick();
        idleUntil(reset.resetButton::isEnabled);
        assertEquals(activity.getString(R.string.your_password_has_been_sent_to_your_email_address), dialogMessage());
        // Exactly one reset mail is recorded, so the unknown address produced none.
        assertEquals(1, rule.server.resets.size());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that checks the view itself before its children and returns the
        // first match, or null if none is of the given type.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void pickYear(RegisterFragment register, int year) {
        // Opens the birth-year dialog; the idle lets it show so getLatestDialog returns it.
        register.birthYearView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sets the first NumberPicker found anywhere in the dialog's view tree, then confirms with
        // the positive button.
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(year);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerPicksCountryAndBirthYearNeedsTermsAndAdultsThenAsksForTheCode() {
        ((LoginFragment) screen()).registerButton.performClick();
        RegisterFragment register = (RegisterFragment) screen();
        // Countries load asynchronously, and the picker and countries[0] need the list to be
        // filled.
        idleUntil(() -> register.countries.length > 0);

        // Closing the picker without a choice lets it open again.
        register.countryCodeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.countryCodeView.isEnabled());

        register.countryCodeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Searches the register screen's child fragments for the picker; if several matched, the
        // last one would be kept.
        CountryCodeDialogFragment picker = null;
        for (Fragment f : register.getChildFragmentManager().getFragments()) {
            if (f instanceof CountryCodeDialogFragment) picker = (CountryCodeDialogFragment) f;
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) picker.getView();
        // Robolectric does not lay out the dialog's list by itself; measuring and laying it out in
        // 1000 by 1000 bounds creates the row holders, so position 0 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen country appears as "+" followed by its phone code.
        assertEquals("+" + register.countries[0].phoneCode, register.countryCodeText.getText().toString());

        register.firstNameText.setText("Ada");
        register.lastNameText.setText("Lind");
        register.emailText.setText("ada@mail.example");
        register.passwordText.setText("secret1");
        register.phoneNumberText.setText("4712345678");
        // The year 2010 is under 18, so it is used for the under-age check below.
        pickYear(register, 2010);
        assertEquals("2010", register.birthYearText.getText().toString());

        register.registerButton.performClick();
        // With terms unchecked and the age too young, the terms message comes first, so terms are
        // checked before age.
        assertEquals(activity.getString(R.string.you_must_agree_to_the_terms_and_private_policy_statement), dialogMessage());
        // Tapping the whole terms layout toggles the agreement.
        register.termsLayout.performClick();
        register.registerButton.performClick();
        assertEquals(activity.getString(R.string.you_must_be_18_years_or_older), dialogMessage());

        pickYear(register, 2000);
        register.registerButton.performClick();
        waitFor(R.id.twoFactorFragment);
        TwoFactorFragment twoFactor = (TwoFactorFragment) screen();
        // The flag marks that the two-factor screen was reached through registration rather than
        // login.
        assertTrue(twoFactor.isRegistered);
        assertNotNull(rule.server.code("ada@mail.example"));
        typeCode("000000".equals(rule.server.code("ada@mail.example")) ? "111111" : "000000", twoFactor.code1Text,
                twoFactor.code2Text, twoFactor.code3Text, twoFactor.code4Text, twoFactor.code5Text, twoFactor.code6Text);
        // After the wrong code, the wait ends when the verify button is enabled again, and all
        // boxes must then be red.
        idleUntil(twoFactor.verifyButton::isEnabled);
        assertAllRed(twoFactor.code1Layout, twoFactor.code2Layout, twoFactor.code3Layout, twoFactor.code4Layout,
                twoFactor.code5Layout, twoFactor.code6Layout);
    }

    @Test
    public void registerTakesABirthYearEighteenYearsBeforeTheCurrentOne() {
        // The boundary year is the current year minus 18. If the current year is Y, Y−17 is
        // refused and Y−18 is accepted.
        int adultYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 18;
        ((LoginFragment) screen()).registerButton.performClick();
        RegisterFragment register = (RegisterFragment) screen();
        idleUntil(() -> register.countries.length > 0);
        // Calls the selection handler directly, without going through the picker dialog.
        register.onCountrySelected(register.countries[0]);
        register.firstNameText.setText("Ada");
        register.lastNameText.setText("Lind");
        register.emailText.setText("ada@mail.example");
        register.passwordText.setText("secret1");
        register.phoneNumberText.setText("4712345678");
        register.termsLayout.performClick();
        pickYear(register, adultYear + 1);
        register.registerButton.performClick();
        assertEquals(activity.getString(R.string.you_must_be_18_years_or_older), dialogMessage());

        pickYear(register, adultYear);
        register.registerButton.performClick();
        waitFor(R.id.twoFactorFragment);
        assertNotNull(rule.server.code("ada@mail.example"));
    }

    @Test
    public void registerLoginButtonGoesBackAndGuestSkipRegistersTheDevice() {
        ((LoginFragment) screen()).registerButton.performClick();
        ((RegisterFragment) screen()).loginButton.performClick();
        // The register screen's login button returns to the login destination.
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());

        ((LoginFragment) screen()).registerButton.performClick();
        ((RegisterFragment) screen()).skipButton.performClick();
        // Skipping registration signs in as a guest and continues to the operator step.
        waitFor(R.id.loginOperatorFragment);
        // The guest account's email ends with "@guest.example", and a token is stored for it.
        assertTrue(App.getAccount().email.endsWith("@guest.example"));
        assertNotNull(App.getToken());
    }

    @Test
    public void referralCodeOfAnotherUserIsRedeemedAndAnUnknownOneRefused() {
        // Bob signs in first so his invitation code can be taken; signing in Ada afterwards makes
        // the app act as Ada.
        String bobsCode = rule.signIn("bob@mail.example", "secret2").invitationCode;
        rule.signIn("ada@mail.example", "secret1");
        // Navigates straight to the referral step, skipping the login screens.
        host.getNavController().navigate(R.id.loginReferFragment);
        LoginReferFragment refer = (LoginReferFragment) screen();

        // Picks a six-letter code that differs from Bob's, the same way as the wrong two-factor
        // code.
        typeCode("ZZZZZZ".equals(bobsCode) ? "YYYYYY" : "ZZZZZZ", refer.code1Field, refer.code2Field, refer.code3Field,
                refer.code4Field, refer.code5Field, refer.code6Field);
        // Six filled boxes submit on their own, so the wait ends when the redeem button is enabled
        // again.
        idleUntil(refer.redeemButton::isEnabled);
        assertEquals(activity.getString(R.string.referral_code_not_valid), dialogMessage());
        assertAllRed(refer.code1Layout, refer.code2Layout, refer.code3Layout, refer.code4Layout, refer.code5Layout, refer.code6Layout);

        typeCode(bobsCode, refer.code1Field, refer.code2Field, refer.code3Field, refer.code4Field, refer.code5Field, refer.code6Field);
        refer.redeemButton.performClick();
        // Redeeming Bob's code moves on to the odds-format step.
        waitFor(R.id.loginOddsFormatFragment);
    }

    @Test
    public void referralSkipGoesOnToTheOddsFormat() {
        rule.signIn("ada@mail.example", "secret1");
        host.getNavController().navigate(R.id.loginReferFragment);
        ((LoginReferFragment) screen()).skipButton.performClick();
        waitFor(R.id.loginOddsFormatFragment);
    }

    @Test
    public void setupStepsStoreOperatorAndOddsFormatThenOpenMainActivity() {
        rule.server.addUser("ada@mail.example", "secret1");
        login("ada@mail.example", "secret1");
        waitFor(R.id.loginOperatorFragment);
        LoginOperatorFragment operator = (LoginOperatorFragment) screen();
        // Operators load asynchronously; the wait needs more than one row before a row can be
        // clicked.
        idleUntil(() -> operator.adapter.getItemCount() > 1);
        operator.operatorList.measure(0, 0);
        operator.operatorList.layout(0, 0, 1000, 1000);
        // Position 2 is clicked but operators.get(1) is expected below, so the list shows one row
        // ahead of the operators.
        operator.operatorList.findViewHolderForAdapterPosition(2).itemView.performClick();
        operator.saveButton.performClick();
        waitFor(R.id.loginOddsFormatFragment);
        assertEquals(operator.operators.get(1).id, App.getAccount().operator.id);

        LoginOddsFormatFragment odds = (LoginOddsFormatFragment) screen();
        odds.saveButton.performClick();
        // Saving before an odds format is chosen sends nothing, and the button stays enabled.
        assertTrue(odds.saveButton.isEnabled());
        odds.decimalView.performClick();
        odds.saveButton.performClick();
        // A successful save finishes LoginActivity and starts the next activity.
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        int newClearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only the two flags, so both NEW_TASK and CLEAR_TASK must be set, whatever
        // other flags the intent carries.
        assertEquals(newClearTask, next.getFlags() & newClearTask);
        assertEquals("decimal", App.getAccount().oddsFormat);
        // Reads the user back from the server to check that the choices were stored there, not
        // only on App.
        User stored = call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data;
        assertEquals("decimal", stored.oddsFormat);
        assertFalse(stored.operator == null);
    }

    @Test
    public void aUserInTurkeyWithAnOperatorPicksAFavoriteOperatorNext() {
        rule.signIn("ada@mail.example", "secret1");
        // Setting ip_country to TR and giving the user operator 1 before logging in leads the flow
        // to the favorite-operator step instead of the operator step.
        rule.server.setUserField("ada@mail.example", "ip_country", "TR");
        call((Callback<Boolean> cb) -> OperatorApi2.updateOperator(1, cb));
        login("ada@mail.example", "secret1");
        waitFor(R.id.loginFavoriteOperatorFragment);
        LoginFavoriteOperatorFragment favorite = (LoginFavoriteOperatorFragment) screen();
        favorite.operatorList.measure(0, 0);
        favorite.operatorList.layout(0, 0, 1000, 1000);
        // Picks the row at position 1, whose operator the test expects to be stored as "Nesine".
        favorite.operatorList.findViewHolderForAdapterPosition(1).itemView.performClick();
        favorite.saveButton.performClick();
        waitFor(R.id.loginOddsFormatFragment);
        assertEquals("Nesine", App.getAccount().favoriteOperator);
    }
}
