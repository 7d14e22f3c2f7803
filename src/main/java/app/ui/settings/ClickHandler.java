/*
 * Acts as one View.OnClickListener for many screens: each constructor stores its target and a
 * fixed kind code, and onClick switches on that code, casts the target back to the matching type
 * and runs its action. View holders forward their adapter position to their own item listener.
 * Settings sheets and login fragments disable their save button, show a progress bar and start an
 * account update whose callback receives the sheet and the chosen value. Navigation screens close
 * their activity or dialog, and the live tutorial fragments pass the current match on to the next
 * tutorial step in a bundle.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.AccountRegistrationApi;
import app.api.OperatorApi2;
import app.torrinia.ui.TorriNiaPopupFragment;
import app.introduction.VideoViewHolder;
import app.live.LiveMatchViewHolder;
import app.login.callbacks.LoginCountryViewHolder;
import app.login.callbacks.OperatorViewHolder;
import app.menu.MenuViewHolder;
import analysis.MatchTeamsViewHolder;
import analysis.OddsViewHolder;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.LiveAnalysisData;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.ui.account.AccountFragment;
import com.zenrolia.win2win.ui.account.AccountNavigationActivity;
import com.zenrolia.win2win.ui.contactus.ContactUsNavigationActivity;
import com.zenrolia.win2win.ui.glossary.GlossaryActivity;
import com.zenrolia.win2win.ui.introduction.IntroductionNavigationActivity;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorial1Fragment;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorial2Fragment;
import com.zenrolia.win2win.ui.livetutorial.LiveTutorial4Fragment;
import com.zenrolia.win2win.ui.login.LoginFavoriteOperatorFragment;
import com.zenrolia.win2win.ui.login.LoginOperatorFragment;
import com.google.gson.Gson;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener
{

    /**
     * Kind codes run from 0 to 28, one per target type; the constructor chosen at compile time
     * sets it, and onClick casts target back to that same type.
     */
    public final int kind;
    /**
     * Held as Object so one field fits every target; it is only read back through the cast for the
     * stored kind.
     */
    public final Object target;

    public ClickHandler(LoginCountryViewHolder target)
    {
        this.kind = 24;
        this.target = target;
    }

    public ClickHandler(OperatorViewHolder target)
    {
        this.kind = 27;
        this.target = target;
    }

    public ClickHandler(MenuViewHolder target)
    {
        this.kind = 28;
        this.target = target;
    }

    /**
     * Each code is paired with one target type; adding a target needs a new constructor, an unused
     * code and a matching case in onClick.
     */
    public ClickHandler(AccountNavigationActivity target)
    {
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(ContactUsNavigationActivity target)
    {
        this.kind = 15;
        this.target = target;
    }

    public ClickHandler(GlossaryActivity target)
    {
        this.kind = 17;
        this.target = target;
    }

    public ClickHandler(IntroductionNavigationActivity target)
    {
        this.kind = 18;
        this.target = target;
    }

    public ClickHandler(LiveTutorial1Fragment target)
    {
        this.kind = 21;
        this.target = target;
    }

    public ClickHandler(LiveTutorial2Fragment target)
    {
        this.kind = 22;
        this.target = target;
    }

    public ClickHandler(LiveTutorial4Fragment target)
    {
        this.kind = 23;
        this.target = target;
    }

    public ClickHandler(LoginFavoriteOperatorFragment target)
    {
        this.kind = 25;
        this.target = target;
    }

    public ClickHandler(LoginOperatorFragment target)
    {
        this.kind = 26;
        this.target = target;
    }

    public ClickHandler(CountryPickerSheet target)
    {
        this.kind = 5;
        this.target = target;
    }

    public ClickHandler(TeamViewHolder target)
    {
        this.kind = 12;
        this.target = target;
    }

    public ClickHandler(OperatorSheet target)
    {
        this.kind = 6;
        this.target = target;
    }

    public ClickHandler(GenderDialogFragment target)
    {
        this.kind = 7;
        this.target = target;
    }

    public ClickHandler(LeagueDialogFragment target)
    {
        this.kind = 8;
        this.target = target;
    }

    public ClickHandler(AccountInfoViewHolder target)
    {
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(OddsFormatDialog target)
    {
        this.kind = 9;
        this.target = target;
    }

    public ClickHandler(CheckableViewHolder target)
    {
        this.kind = 10;
        this.target = target;
    }

    public ClickHandler(app.ui.settings.CountryViewHolder target)
    {
        this.kind = 11;
        this.target = target;
    }

    public ClickHandler(SettingsViewHolder target)
    {
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(BetViewHolder target)
    {
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(BetSheetDialog target)
    {
        this.kind = 4;
        this.target = target;
    }

    public ClickHandler(MatchTeamsViewHolder target)
    {
        this.kind = 13;
        this.target = target;
    }

    public ClickHandler(OddsViewHolder target)
    {
        this.kind = 14;
        this.target = target;
    }

    public ClickHandler(TorriNiaPopupFragment target)
    {
        this.kind = 16;
        this.target = target;
    }

    public ClickHandler(VideoViewHolder target)
    {
        this.kind = 19;
        this.target = target;
    }

    public ClickHandler(LiveMatchViewHolder target)
    {
        this.kind = 20;
        this.target = target;
    }

    @Override
    public final void onClick(View v)
    {
        // Every code set by a constructor has a case below.
        switch (this.kind)
        {
            case 0:
            {
                final AccountNavigationActivity activity = (AccountNavigationActivity) this.target;

                int i = AccountFragment.DEFAULT_INDEX;
                // Closing the activity is the whole action for kinds 0, 15, 17 and 18.
                activity.finish();
                break;
            }
            // Kinds 1, 2, 3, 10 through 14, 19, 20, 24, 27 and 28 are view holders whose row click
            // is passed on to their own listener field.
            case 1:
            {
                final AccountInfoViewHolder accountInfoViewHolder = (AccountInfoViewHolder) this.target;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // tied to a laid-out item, and that value is passed to the listener as is; every
                // view-holder kind below forwards the same way.
                accountInfoViewHolder.listener.onItemClick(accountInfoViewHolder.getAdapterPosition(), v);
                break;
            }
            case 2:
            {
                final SettingsViewHolder settingsViewHolder = (SettingsViewHolder) this.target;
                settingsViewHolder.clickListener.onItemClick(settingsViewHolder.getAdapterPosition(), v);
                break;
            }
            case 3:
            {
                final BetViewHolder betViewHolder = (BetViewHolder) this.target;
                betViewHolder.clickListener.onItemClick(betViewHolder.getAdapterPosition(), v);
                break;
            }
            case 4:
            {
                // Kinds 4 through 9 follow one pattern: check a nullable selectedIndex, lock the
                // save button, show progress and start the account update.
                final BetSheetDialog betSheetDialog = (BetSheetDialog) this.target;
                // With no chosen bet the tap does nothing, and the save button stays enabled.
                if (betSheetDialog.favoriteIndex != null)
                {
                    // favoriteIndex indexes the bets array of the sheet's bet object.
                    String bet = betSheetDialog.bet.bets[betSheetDialog.favoriteIndex];

                    // The button is disabled before the request starts, so a second tap cannot
                    // send a second update while the first is pending.
                    betSheetDialog.saveButton.setEnabled(false);
                    betSheetDialog.saveProgressBar.setVisibility(View.VISIBLE);

                    // The callback receives the sheet and the chosen bet string.
                    AccountRegistrationApi.updateFavoriteBet(bet, new ResultDispatcher(betSheetDialog, bet));
                }
                break;
            }
            case 5:
            {
                final CountryPickerSheet countryPickerSheet = (CountryPickerSheet) this.target;
                if (countryPickerSheet.selectedIndex != null)
                {
                    // selectedIndex indexes the sheet's countries array, and the update is sent
                    // with the country's id rather than its name.
                    Country country = countryPickerSheet.countries[countryPickerSheet.selectedIndex];

                    countryPickerSheet.saveButton.setEnabled(false);
                    countryPickerSheet.saveProgressBar.setVisibility(View.VISIBLE);

                    // Kind 5 uses ResultCallback2 and kind 8 uses ResultCallback; each takes the
                    // sheet and the chosen model object.
                    AccountRegistrationApi.updateCountry(country.id, new ResultCallback2(countryPickerSheet, country));
                }
                break;
            }
            case 6:
            {
                final OperatorSheet operatorSheet = (OperatorSheet) this.target;
                if (operatorSheet.selectedIndex != null)
                {
                    operatorSheet.saveButton.setEnabled(false);
                    operatorSheet.saveButtonProgressBar.setVisibility(View.VISIBLE);

                    // The operator is sent by name; FavoriteOperatorListener.onResult reads the
                    // name again from selectedIndex when the result arrives, then re-enables the
                    // button.
                    AccountRegistrationApi.updateFavoriteOperator(operatorSheet.operators.get(operatorSheet.selectedIndex).name,
                            new FavoriteOperatorListener(operatorSheet, 1));
                }
                break;
            }
            case 7:
            {
                final GenderDialogFragment genderDialogFragment = (GenderDialogFragment) this.target;
                if (genderDialogFragment.selectedIndex != null)
                {
                    genderDialogFragment.saveButton.setEnabled(false);
                    genderDialogFragment.progressBar.setVisibility(View.VISIBLE);

                    // The gender string at selectedIndex is sent, and GenderListener.onResult
                    // re-enables the button once the result comes back.
                    AccountRegistrationApi.updateGender(genderDialogFragment.genders[genderDialogFragment.selectedIndex],
                            new GenderListener(genderDialogFragment, 1));
                }
                break;
            }
            case 8:
            {
                final LeagueDialogFragment leagueDialogFragment = (LeagueDialogFragment) this.target;
                if (leagueDialogFragment.selectedIndex != null)
                {
                    // The league comes from the dialog's country, so selectedIndex is an index
                    // into that country's leagues.
                    League league = leagueDialogFragment.country
                            .leagues[(int) leagueDialogFragment.selectedIndex];

                    leagueDialogFragment.saveButton.setEnabled(false);
                    leagueDialogFragment.progressBar.setVisibility(View.VISIBLE);

                    AccountRegistrationApi.updateFavoriteLeague(league.id, new ResultCallback(leagueDialogFragment, league));
                }
                break;
            }
            case 9:
            {
                final OddsFormatDialog oddsFormatDialog = (OddsFormatDialog) this.target;
                if (oddsFormatDialog.selectedIndex != null)
                {
                    oddsFormatDialog.saveButton.setEnabled(false);
                    oddsFormatDialog.saveProgress.setVisibility(View.VISIBLE);

                    // The format string at selectedIndex is sent, and the dialog itself is the
                    // callback's target.
                    AccountRegistrationApi.updateOddsFormat(oddsFormatDialog.formats[oddsFormatDialog.selectedIndex],
                            new OddsFormatSelectionListener(oddsFormatDialog, 1));
                }
                break;
            }
            case 10:
            {
                final CheckableViewHolder checkableViewHolder = (CheckableViewHolder) this.target;
                checkableViewHolder.clickListener.onItemClick(checkableViewHolder.getAdapterPosition(), v);
                break;
            }
            case 11:
            {
                final app.ui.settings.CountryViewHolder countryViewHolder = (app.ui.settings.CountryViewHolder) this.target;
                countryViewHolder.clickListener.onItemClick(countryViewHolder.getAdapterPosition(), v);
                break;
            }
            case 12:
            {
                final TeamViewHolder teamViewHolder = (TeamViewHolder) this.target;
                teamViewHolder.listener.onItemClick(teamViewHolder.getAdapterPosition(), v);
                break;
            }
            case 13:
            {
                final MatchTeamsViewHolder matchTeamsViewHolder = (MatchTeamsViewHolder) this.target;
                matchTeamsViewHolder.clickListener.onItemClick(matchTeamsViewHolder.getAdapterPosition(), v);
                break;
            }
            case 14:
            {
                final OddsViewHolder oddsViewHolder = (OddsViewHolder) this.target;
                oddsViewHolder.clickListener.onItemClick(oddsViewHolder.getAdapterPosition(), v);
                break;
            }
            case 15:
            {
                final ContactUsNavigationActivity contactUsNavigationActivity = (ContactUsNavigationActivity) this.target;
                final int defaultCode = ContactUsNavigationActivity.defaultCode;
                contactUsNavigationActivity.finish();
                break;
            }
            case 16:
            {
                final TorriNiaPopupFragment torriNiaPopupFragment = (TorriNiaPopupFragment) this.target;
                final String tag = TorriNiaPopupFragment.TAG;
                // Dismissing the popup fragment is the whole action.
                torriNiaPopupFragment.dismiss();
                break;
            }
            case 17:
            {
                final GlossaryActivity glossaryActivity = (GlossaryActivity) this.target;
                final int zero = GlossaryActivity.ZERO;
                glossaryActivity.finish();
                break;
            }
            case 18:
            {
                final IntroductionNavigationActivity introductionNavigationActivity = (IntroductionNavigationActivity) this.target;
                final int initial_VALUE = IntroductionNavigationActivity.INITIAL_VALUE;
                introductionNavigationActivity.finish();
                break;
            }
            case 19:
            {
                final VideoViewHolder videoViewHolder = (VideoViewHolder) this.target;
                videoViewHolder.listener.onItemClick(videoViewHolder.getAdapterPosition(), v);
                break;
            }
            case 20:
            {
                final LiveMatchViewHolder liveMatchViewHolder = (LiveMatchViewHolder) this.target;
                liveMatchViewHolder.listener.onItemClick(liveMatchViewHolder.getAdapterPosition(), v);
                break;
            }
            case 21:
            {
                // Kind 21 moves from the first tutorial screen to the second, kind 22 from the
                // second to the fourth, and kind 23 ends the tutorial by finishing the host
                // activity.
                LiveTutorial1Fragment fragment = (LiveTutorial1Fragment) this.target;

                // The first item must be a Match, or the cast throws ClassCastException.
                Match match = (Match) fragment.items.get(0);
                // The tutorial analyses come from JSON stored in the TUTORIAL_LIVE_2 string
                // resource and replace the match's live analyses in place. This happens before the
                // destination check, so the match is changed even when navigation is skipped.
                LiveAnalysisData data = new Gson().fromJson(fragment.getString(R.string.TUTORIAL_LIVE_2),
                        LiveAnalysisData.class);
                match.live.analyses = data.data;

                NavController controller = NavHostFragment.findNavController(fragment);
                // Navigation only happens while the first tutorial screen is current, so a
                // repeated tap after leaving it returns instead of firing an action the new
                // destination does not have.
                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.liveTutorial1Fragment)
                    return;

                Bundle bundle = new Bundle();
                // The next screen gets the match as Gson JSON under the key match.
                bundle.putString("match", new Gson().toJson(match));

                // The action id is defined from liveTutorial1Fragment, which is why the check
                // above compares against that destination.
                controller.navigate(R.id.action_liveTutorial1Fragment_to_liveTutorial2Fragment, bundle);

                break;
            }
            case 22:
            {
                LiveTutorial2Fragment fragment = (LiveTutorial2Fragment) this.target;

                final int defaultValue = LiveTutorial2Fragment.DEFAULT_VALUE;
                // Throws NullPointerException before any navigation if the target is null.
                Objects.requireNonNull(fragment);

                NavController controller = NavHostFragment.findNavController(fragment);
                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.liveTutorial2Fragment)
                    return;

                Bundle bundle = new Bundle();
                // The second step forwards its own match field as JSON under the same match key
                // and goes straight to the fourth tutorial screen.
                bundle.putString("match", new Gson().toJson(fragment.match));

                controller.navigate(R.id.action_liveTutorial2Fragment_to_liveTutorial4Fragment, bundle);

                break;
            }
            case 23:
            {
                final LiveTutorial4Fragment liveTutorial4Fragment = (LiveTutorial4Fragment) this.target;
                final int defaultValue = LiveTutorial4Fragment.DEFAULT_VALUE;
                // getActivity is null once the fragment is detached, so a late tap does nothing
                // instead of finishing an activity.
                if (liveTutorial4Fragment.getActivity() != null)
                {
                    liveTutorial4Fragment.getActivity().finish();
                }
                break;
            }
            case 24:
            {
                final LoginCountryViewHolder loginCountryViewHolder = (LoginCountryViewHolder) this.target;
                loginCountryViewHolder.listener.onItemClick(loginCountryViewHolder.getAdapterPosition(), v);
                break;
            }
            case 25:
            {
                final LoginFavoriteOperatorFragment loginFavoriteOperatorFragment = (LoginFavoriteOperatorFragment) this.target;
                // The login fragments mark no selection with -1 instead of null; with nothing
                // chosen, the tap is ignored.
                if (loginFavoriteOperatorFragment.selectedIndex != -1)
                {
                    loginFavoriteOperatorFragment.saveButton.setEnabled(false);
                    loginFavoriteOperatorFragment.saveProgressBar.setVisibility(View.VISIBLE);

                    // selectedIndex indexes the fragment's operators list, so it has to stay below
                    // that list's size.
                    Operator operator = loginFavoriteOperatorFragment.operators.get(loginFavoriteOperatorFragment.selectedIndex);

                    // Same favorite-operator update as kind 6, but the result goes to a
                    // ResultDispatcher holding the login fragment and the Operator object.
                    AccountRegistrationApi.updateFavoriteOperator(operator.name,
                            new ResultDispatcher(loginFavoriteOperatorFragment, operator));
                }
                break;
            }
            case 26:
            {
                final LoginOperatorFragment loginOperatorFragment = (LoginOperatorFragment) this.target;
                if (loginOperatorFragment.selectedIndex != -1)
                {
                    loginOperatorFragment.saveButton.setEnabled(false);
                    loginOperatorFragment.saveProgressBar.setVisibility(View.VISIBLE);

                    Operator operator = loginOperatorFragment.operators.get(loginOperatorFragment.selectedIndex);

                    // Unlike kind 25, this sends the operator's id through OperatorApi2 instead of
                    // its name.
                    OperatorApi2.updateOperator(operator.id, new ResultCallback(loginOperatorFragment, operator));
                }
                break;
            }
            case 27:
            {
                final OperatorViewHolder operatorViewHolder = (OperatorViewHolder) this.target;
                operatorViewHolder.listener.onItemClick(operatorViewHolder.getAdapterPosition(), v);
                break;
            }
            case 28:
            {
                final MenuViewHolder menuViewHolder = (MenuViewHolder) this.target;
                // The menu holder's listener field is named menuActionListener but is called the
                // same way as the other holders' listeners.
                menuViewHolder.menuActionListener.onItemClick(menuViewHolder.getAdapterPosition(), v);
                break;
            }
        }
    }
}
