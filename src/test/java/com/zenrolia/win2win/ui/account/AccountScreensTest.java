/*
 * Drives the account screens of AccountNavigationActivity under Robolectric against the server
 * that ServerRule runs, checking what each screen shows and what it saves. Each test starts from
 * open, which signs a user in, stores an odds format, loads that user into App and builds the
 * activity. The static helpers then find the current navigation fragment, lay out a RecyclerView
 * so its rows exist, tap rows, and read row values or dialog text. Work that only touches the UI
 * needs idle to drain the main looper, while server answers are awaited with ServerRule.idleUntil
 * on a condition the screen makes visible.
 */
package com.zenrolia.win2win.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.api.AccountRegistrationApi;
import app.api.AuthApi;
import app.api.Callback;
import app.ui.settings.AccountInfoViewHolder;
import app.ui.settings.BetSheetDialog;
import app.ui.settings.CheckableViewHolder;
import app.ui.settings.CountryPickerSheet;
import app.ui.settings.GenderDialogFragment;
import app.ui.settings.LeagueDialogFragment;
import app.ui.settings.OddsFormatDialog;
import app.ui.settings.OperatorSheet;
import app.ui.settings.SettingsViewHolder;
import testsupport.ServerRule;

/** The account screens, opened as the drawer's Account row does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A fresh rule for each test: open signs in through it, and tests reach rule.server to add
     * users or read issued codes.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Order matters here: the sign-in comes first so the odds-format update and the user fetch run
     * for that account, and App.setUser runs before the activity is built so the screens find the
     * fetched account when they first bind.
     */
    static AccountNavigationActivity open(ServerRule rule) {
        rule.signIn("ada@mail.example", "secret1");
        // Sign-up ends with the odds-format step, so every account the list shows has one.
        ServerRule.call((Callback<Boolean> cb) -> AccountRegistrationApi.updateOddsFormat("decimal", cb));
        App.setUser(ServerRule.call((Callback<User> cb) -> AuthApi.getCurrentUser(cb)).data);
        AccountNavigationActivity activity = Robolectric.buildActivity(AccountNavigationActivity.class).setup().get();
        // setup() takes the activity to resumed, and idle then runs work queued on the main
        // looper, such as fragment transactions, before a test inspects the screens.
        idle();
        return activity;
    }

    /**
     * Robolectric's paused main looper runs posted work only when told to; this runs what is due
     * now, but does not wait for answers coming from other threads, which is why server round
     * trips use ServerRule.idleUntil instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The visible screen is the NavHostFragment's primary navigation fragment, which the
     * Navigation library sets to the destination on top of its back stack.
     */
    static Fragment current(AccountNavigationActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Rows get view holders only after measure and layout; an exact 1000 by 5000 pixel area leaves
     * room for the rows these tests read, up to position 10 of the account list.
     * findViewHolderForAdapterPosition returns null for a position that was not laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 5000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    /** Taps the account list row at position (1 Notifications … 8 Country / Region). */
    static void tapSetting(AccountNavigationActivity activity, int position) {
        // This casts the current screen to AccountFragment, so it works only while the list is
        // showing; on any other destination the cast throws.
        row(((AccountFragment) current(activity)).recyclerView, position).itemView.performClick();
        idle();
    }

    /**
     * Returns the first fragment of the given class among those the manager holds, or null if
     * there is none. The caller picks the manager that shows the dialog: the list's or a screen's
     * child manager, or the parent manager for the year picker.
     */
    static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        return null;
    }

    /**
     * Reads the value text of a settings row, with positions as in tapSetting; right after open,
     * position 6 reads Decimal.
     */
    static String value(AccountNavigationActivity activity, int position) {
        return ((SettingsViewHolder) row(((AccountFragment) current(activity)).recyclerView, position)).valueText.getText().toString();
    }

    /**
     * Checkable rows expose no checked flag, so a row counts as checked when its title is drawn in
     * colorRed; any other highlight color makes this return false.
     */
    static boolean checked(RecyclerView recycler, int position) {
        return ((CheckableViewHolder) row(recycler, position)).titleText.getCurrentTextColor()
                == App.context.getColor(R.color.colorRed);
    }

    @Test
    public void accountListShowsTheUserAndItsSettings() {
        AccountNavigationActivity activity = open(rule);
        AccountFragment list = (AccountFragment) current(activity);

        AccountInfoViewHolder header = (AccountInfoViewHolder) row(list.recyclerView, 0);
        assertEquals("Test User", header.nameText.getText().toString());
        assertEquals("ada@mail.example", header.emailText.getText().toString());
        // Row 1 holds the notifications setting, which shows a switch instead of a value text; the
        // switch is off for this account.
        SettingsViewHolder notifications = (SettingsViewHolder) row(list.recyclerView, 1);
        assertEquals(View.VISIBLE, notifications.notificationSwitch.getVisibility());
        assertFalse(notifications.notificationSwitch.isChecked());
        // Position 6 reads Decimal because open stored the decimal odds format before the activity
        // was built.
        assertEquals("Decimal", value(activity, 6));
        // Not ad-free: the banner stand-in sits in the ad row.
        assertEquals(View.VISIBLE, list.adContainer.getVisibility());
        // One child in adLayout means a banner view was added to the ad row.
        assertEquals(1, list.adLayout.getChildCount());
        assertEquals("My account", activity.titleText.getText().toString());
        // The free game of the day the server grants shows as a package card under the title row.
        RecyclerView.ViewHolder card = row(list.recyclerView, 10);
        assertEquals("1x Game of the day", ((TextView) card.itemView.findViewById(R.id.bodyText)).getText().toString());
    }

    @Test
    public void editAccountIsPrefilledAndAChangedPhoneAsksForTheCode() {
        AccountNavigationActivity activity = open(rule);
        // The phone is set on App's account before the edit screen opens, so the prefill splits it
        // into the code +47 and the number 12345678.
        App.getAccount().phoneNumber = "+4712345678";
        row(((AccountFragment) current(activity)).recyclerView, 0).itemView.findViewById(R.id.editButton).performClick();
        idle();
        EditAccountFragment edit = (EditAccountFragment) current(activity);
        assertEquals("Test", edit.firstNameInput.getText().toString());
        assertEquals("ada@mail.example", edit.emailInput.getText().toString());
        assertEquals("+47", edit.countryCodeInput.getText().toString());
        assertEquals("12345678", edit.phoneNumberInput.getText().toString());

        // The year picker is shown through the edit screen's parent manager, not its child
        // manager.
        edit.birthYearLayout.performClick();
        idle();
        assertNotNull(shown(edit.getParentFragmentManager(), common.YearPickerDialog.class));
        // The country list arrives from the server, so the code picker is opened only after it has
        // loaded and row 0 exists.
        ServerRule.idleUntil(() -> edit.countries.length > 0);
        edit.countryCodeLayout.performClick();
        idle();
        app.login.callbacks.CountryCodeDialogFragment picker = shown(edit.getChildFragmentManager(), app.login.callbacks.CountryCodeDialogFragment.class);
        row((RecyclerView) picker.getView(), 0).itemView.performClick();
        idle();
        // Picking row 0 replaces +47 with a plus sign and that country's phone code, and shows the
        // country's flag image.
        assertEquals("+" + edit.countries[0].phoneCode, edit.countryCodeInput.getText().toString());
        assertEquals(View.VISIBLE, edit.countryImage.getVisibility());

        // The save needs a birth year; 1990 passes the age check that the refusal test below
        // trips.
        edit.birthYearInput.setText("1990");
        edit.saveButton.performClick();
        // Because the phone code changed, the save leads to the code screen, which receives the
        // picked country code and the national number 12345678.
        ServerRule.idleUntil(() -> current(activity) instanceof AccountTwoFactorFragment);
        AccountTwoFactorFragment code = (AccountTwoFactorFragment) current(activity);
        assertEquals(edit.countryCodeInput.getText().toString(), code.countryCode);
        assertEquals("12345678", code.phoneNumber);
    }

    @Test
    public void phoneCodeScreenOutlinesAWrongCodeAndTakesTheRightOne() {
        AccountNavigationActivity activity = open(rule);
        App.getAccount().phoneNumber = "+4712345678";
        row(((AccountFragment) current(activity)).recyclerView, 0).itemView.findViewById(R.id.editButton).performClick();
        idle();
        EditAccountFragment edit = (EditAccountFragment) current(activity);
        edit.birthYearInput.setText("1990");
        edit.saveButton.performClick();
        ServerRule.idleUntil(() -> current(activity) instanceof AccountTwoFactorFragment);
        AccountTwoFactorFragment screen = (AccountTwoFactorFragment) current(activity);

        // Six zeros is refused as a wrong code; verify is re-enabled once the server has answered,
        // which is what the wait watches for.
        enter(screen, "000000");
        screen.verifyButton.performClick();
        ServerRule.idleUntil(() -> screen.verifyButton.isEnabled());
        // After the refusal, every one of the six boxes has a red outline stroke.
        for (TextInputLayout box : new TextInputLayout[]{screen.code1Layout, screen.code2Layout, screen.code3Layout, screen.code4Layout, screen.code5Layout, screen.code6Layout})
            assertEquals(App.context.getColor(R.color.colorRed), ((MaterialShapeDrawable) box.getEditText().getBackground()).getStrokeColor().getDefaultColor());
        // Closes the error dialog raised by the refusal before the right code is entered.
        ShadowDialog.getLatestDialog().dismiss();

        // rule.server.code gives the code the server issued for this email, so this entry is
        // accepted.
        enter(screen, rule.server.code("ada@mail.example"));
        screen.verifyButton.performClick();
        ServerRule.idleUntil(() -> current(activity) instanceof EditAccountFragment);
        // A verified code goes back to the edit screen, and the 1990 entered before the save is
        // now stored in App's account.
        assertEquals(1990, (int) App.getAccount().birthYear);
    }

    /**
     * Writes one character into each box, so code needs at least six characters; a shorter string
     * makes substring throw StringIndexOutOfBoundsException.
     */
    static void enter(AccountTwoFactorFragment screen, String code) {
        TextView[] boxes = {screen.code1Text, screen.code2Text, screen.code3Text, screen.code4Text, screen.code5Text, screen.code6Text};
        for (int i = 0; i < 6; i++) boxes[i].setText(code.substring(i, i + 1));
        idle();
    }

    @Test
    public void favoriteTeamSearchesAndSavesTheTappedTeam() {
        AccountNavigationActivity activity = open(rule);
        tapSetting(activity, 2);
        FavoriteTeamFragment teams = (FavoriteTeamFragment) current(activity);
        teams.searchText.setText("Harbor");
        // The search starts when the field's focus listener is called with hasFocus false, as it
        // would be when the field loses focus.
        teams.searchFocusListener.onFocusChange(teams.searchText, false);
        ServerRule.idleUntil(() -> teams.teams.length > 0);
        assertEquals(View.GONE, teams.emptyLayout.getVisibility());

        // Tapping a team saves it and returns to the list, where row 2 then shows the team's name.
        row(teams.teamRecyclerView, 0).itemView.performClick();
        ServerRule.idleUntil(() -> current(activity) instanceof AccountFragment);
        assertEquals("Harbor City", App.getAccount().favoriteTeam.name);
        assertEquals("Harbor City", value(activity, 2));
    }

    @Test
    public void favoriteLeagueListsCountriesAndSavesALeagueFromTheCountrySheet() {
        AccountNavigationActivity activity = open(rule);
        tapSetting(activity, 3);
        FavoriteLeagueFragment leagues = (FavoriteLeagueFragment) current(activity);
        ServerRule.idleUntil(() -> leagues.allCountries != null);
        // Once the countries have loaded, the adapter holds two rows.
        assertEquals(2, leagues.leagueAdapter.getItemCount());

        row(leagues.leagueRecyclerView, 0).itemView.performClick();
        idle();
        // Tapping a country opens LeagueDialogFragment in the league screen's child manager, here
        // for Northland.
        LeagueDialogFragment sheet = shown(leagues.getChildFragmentManager(), LeagueDialogFragment.class);
        assertEquals("Northland", sheet.country.name);
        // Row 1 of the Northland sheet is North Cup; the save is asynchronous, so the wait is on
        // the account's league becoming non-null.
        row(sheet.recyclerView, 1).itemView.performClick();
        sheet.saveButton.performClick();
        ServerRule.idleUntil(() -> App.getAccount().favoriteLeague != null);
        assertEquals("North Cup", App.getAccount().favoriteLeague.name);
    }

    @Test
    public void favoriteBetShowsFiveGroupsAndSavesABetFromTheSheet() {
        AccountNavigationActivity activity = open(rule);
        tapSetting(activity, 4);
        FavoriteBetFragment bets = (FavoriteBetFragment) current(activity);
        // The bet screen lists five groups, and row 1 opens the sheet whose first entry is Game:
        // over/under.
        assertEquals(5, bets.betRecyclerView.getAdapter().getItemCount());

        row(bets.betRecyclerView, 1).itemView.performClick();
        idle();
        BetSheetDialog sheet = shown(bets.getChildFragmentManager(), BetSheetDialog.class);
        assertEquals("Game: over/under", ((CheckableViewHolder) row(sheet.recyclerView, 0)).titleText.getText().toString());
        row(sheet.recyclerView, 0).itemView.performClick();
        // The bet code behind the first row is read before saving, because the account stores that
        // code rather than the displayed title.
        String bet = sheet.bet.bets[0];
        sheet.saveButton.performClick();
        ServerRule.idleUntil(() -> bet.equals(App.getAccount().favoriteBet));
        // A successful save also dismisses the sheet.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void choiceSheetsShowTheStoredChoiceAndTheListShowsTheNewOne() {
        AccountNavigationActivity activity = open(rule);
        AccountFragment list = (AccountFragment) current(activity);

        tapSetting(activity, 6);
        OddsFormatDialog odds = shown(list.getChildFragmentManager(), OddsFormatDialog.class);
        // Row 0 is checked because open stored the decimal format.
        assertTrue(checked(odds.recyclerView, 0));
        // Row 3 is Hong Kong, so the odds-format sheet has at least four entries.
        assertEquals("Hong Kong", ((CheckableViewHolder) row(odds.recyclerView, 3)).titleText.getText().toString());
        row(odds.recyclerView, 1).itemView.performClick();
        odds.saveButton.performClick();
        // The sheet leaves only after the save is accepted, so when it is gone the list already
        // shows the new value.
        ServerRule.idleUntil(() -> !odds.isAdded());
        assertEquals("Fractional", value(activity, 6));

        tapSetting(activity, 7);
        GenderDialogFragment gender = shown(list.getChildFragmentManager(), GenderDialogFragment.class);
        row(gender.recyclerView, 1).itemView.performClick();
        gender.saveButton.performClick();
        ServerRule.idleUntil(() -> !gender.isAdded());
        assertEquals("Female", value(activity, 7));

        tapSetting(activity, 5);
        OperatorSheet operator = shown(list.getChildFragmentManager(), OperatorSheet.class);
        row(operator.recyclerView, 2).itemView.performClick();
        operator.saveButton.performClick();
        ServerRule.idleUntil(() -> !operator.isAdded());
        // The expected name comes from the sheet's own operator list, entry 2, the row that was
        // tapped.
        assertEquals(operator.operators.get(2).name, value(activity, 5));

        tapSetting(activity, 8);
        CountryPickerSheet country = shown(list.getChildFragmentManager(), CountryPickerSheet.class);
        ServerRule.idleUntil(() -> country.countries.length > 0);
        row(country.recyclerView, 1).itemView.performClick();
        country.saveButton.performClick();
        ServerRule.idleUntil(() -> !country.isAdded());
        assertEquals("Southmark", value(activity, 8));

        // Opened again, each sheet shows the saved choice checked.
        tapSetting(activity, 8);
        CountryPickerSheet again = shown(list.getChildFragmentManager(), CountryPickerSheet.class);
        ServerRule.idleUntil(() -> again.countries.length > 0);
        // Reopened, the country sheet marks row 1, Southmark, as checked again.
        assertTrue(checked(again.recyclerView, 1));
    }

    @Test
    public void backReturnsToTheListAndTheCloseButtonFinishes() {
        AccountNavigationActivity activity = open(rule);
        tapSetting(activity, 4);
        assertTrue(current(activity) instanceof FavoriteBetFragment);
        // android.R.id.home is the toolbar's up button; handing it to onOptionsItemSelected pops
        // back to the list.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(current(activity) instanceof AccountFragment);

        // The action button finishes the whole activity instead of navigating inside it.
        activity.actionButton.performClick();
        assertTrue(activity.isFinishing());
    }
    /**
     * Returns the text of the latest dialog and dismisses it, so the next call reads a newly shown
     * dialog; if no dialog has been shown, getLatestDialog gives null and this throws
     * NullPointerException.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /**
     * The phone is set first so that the edit screen prefills its code and number fields, as in
     * the edit test above.
     */
    static EditAccountFragment openEdit(AccountNavigationActivity activity) {
        App.getAccount().phoneNumber = "+4712345678";
        row(((AccountFragment) current(activity)).recyclerView, 0).itemView.findViewById(R.id.editButton).performClick();
        idle();
        return (EditAccountFragment) current(activity);
    }

    @Test
    public void editAccountChecksItsFieldsInOrderAndShowsTheServerRefusals() {
        AccountNavigationActivity activity = open(rule);
        // A second account is registered up front so that the email change below collides with it.
        rule.server.addUser("bea@mail.example", "secret2");
        EditAccountFragment edit = openEdit(activity);

        edit.lastNameInput.setText("");
        edit.saveButton.performClick();
        // An empty last name is caught on the device: the field gets the alert border drawable,
        // and no wait is needed.
        assertEquals(R.drawable.background_white_1dp_border_5dp_radius_alert, shadowOf(edit.lastNameInput.getBackground()).getCreatedFromResId());
        edit.lastNameInput.setText("User");
        // 1921 is refused with the age message, which shows the birth-year check runs before the
        // terms check.
        edit.birthYearInput.setText("1921");
        edit.saveButton.performClick();
        assertEquals(App.context.getString(R.string.you_must_be_18_years_or_older), dialogMessage());
        // Tapping the terms row unticks the agreement, so the next save stops at the terms check;
        // the row is tapped again after the message.
        edit.termsLayout.performClick();
        // 2003 passes the age check, so the terms message is the one that shows.
        edit.birthYearInput.setText("2003");
        edit.saveButton.performClick();
        assertEquals(App.context.getString(R.string.you_must_agree_to_the_terms_and_private_policy_statement), dialogMessage());
        edit.termsLayout.performClick();

        // This refusal comes after an asynchronous save, so the test waits for the save button to
        // come back, and the progress bar is hidden again afterwards.
        edit.phoneNumberInput.setText("12");
        edit.saveButton.performClick();
        ServerRule.idleUntil(() -> edit.saveButton.isEnabled());
        assertEquals(App.context.getString(R.string.invalid_phone_number), dialogMessage());
        assertEquals(View.GONE, edit.saveProgressBar.getVisibility());

        edit.phoneNumberInput.setText("12345678");
        // The email now matches the account added at the start, so the save is refused as already
        // registered and the edit screen stays current.
        edit.emailInput.setText("bea@mail.example");
        edit.saveButton.performClick();
        ServerRule.idleUntil(() -> edit.saveButton.isEnabled());
        assertEquals(App.context.getString(R.string.this_email_or_phone_number_already_registered), dialogMessage());
        assertTrue(current(activity) instanceof EditAccountFragment);
    }

    @Test
    public void aTapBesideTheCodeBoxesOnlyDropsTheFocus() {
        AccountNavigationActivity activity = open(rule);
        EditAccountFragment edit = openEdit(activity);
        edit.birthYearInput.setText("1990");
        edit.saveButton.performClick();
        ServerRule.idleUntil(() -> current(activity) instanceof AccountTwoFactorFragment);
        AccountTwoFactorFragment screen = (AccountTwoFactorFragment) current(activity);
        // 123456 fills all six boxes, which enables verify.
        enter(screen, "123456");

        // Tapping the root layout beside the boxes leaves verify enabled, so the tap only clears
        // focus and neither submits nor clears the code.
        screen.rootLayout.performClick();
        assertTrue(screen.verifyButton.isEnabled());
        screen.verifyButton.performClick();
        // A click on verify disables it at once, before any server answer arrives.
        assertFalse(screen.verifyButton.isEnabled());
    }

    @Test
    public void aFailedSaveKeepsTheSheetOpenWithItsSaveButtonBack() {
        AccountNavigationActivity activity = open(rule);
        tapSetting(activity, 7);
        GenderDialogFragment gender = shown(((AccountFragment) current(activity)).getChildFragmentManager(), GenderDialogFragment.class);
        row(gender.recyclerView, 0).itemView.performClick();
        System.setProperty(app.api.ApiHost.PROPERTY, "http://127.0.0.1:1");
        gender.saveButton.performClick();
        // After the failure the sheet shows the update-error message, re-enables its save button,
        // hides its progress bar and stays added.
        ServerRule.idleUntil(() -> gender.saveButton.isEnabled());
        assertEquals(App.context.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), dialogMessage());
        assertEquals(View.GONE, gender.progressBar.getVisibility());
        assertTrue(gender.isAdded());
    }
}
