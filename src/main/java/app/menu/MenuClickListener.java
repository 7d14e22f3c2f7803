/*
 * Routes clicks from many screens through one View.OnClickListener. Each constructor stores an
 * integer action code with the object it serves, and onClick switches on that code and casts
 * target back to the matching type. List view holders forward their adapter position to their own
 * listener. Tutorial screens step forward through a NavController, passing a match as Gson JSON,
 * and their last step closes the activity. Filter and search sheets dismiss, copy their choices
 * into the host fragment and reload it, while an odd view adds or deletes a bet through
 * FenleMexApi.
 */
package app.menu;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Tips;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorial1Fragment;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorial2Fragment;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorial3Fragment;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorial4Fragment;
import com.zenrolia.win2win.ui.menu.AboutUsActivity;
import com.zenrolia.win2win.ui.menu.NoticeActivity;
import com.zenrolia.win2win.ui.fenlemex.FenleMexFragment;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial1Fragment;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial2Fragment;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial3Fragment;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial4Fragment;
import com.zenrolia.win2win.ui.odds.OddView;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.zenrolia.win2win.ui.quaderel.QuadeRelPagerFragment;
import com.zenrolia.win2win.ui.altelor.AlteLor1Fragment;
import com.zenrolia.win2win.ui.altelor.AlteLor3Fragment;
import com.zenrolia.win2win.ui.altelor.AlteLor5Fragment;
import com.zenrolia.win2win.ui.altelor.AlteLor7Fragment;
import com.zenrolia.win2win.ui.winslips.WinSlipsFragment;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial1Fragment;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial2Fragment;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial3Fragment;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial4Fragment;
import com.google.gson.Gson;

import app.api.FenleMexApi;
import app.api.FendeTecApi2;
import app.fenlemex.FenleMexFilterSheet;
import app.odds.FenleMexCallback;
import app.odds.OddsViewHolder;
import app.tutorial2.MatchesTutorialFragment;
import app.quaderel.ui.FilterSheetFragment;
import app.quaderel.ui.QuadeRelFragment;
import app.fendetec.FendeTecMatchViewHolder;
import app.fendetec.WinSlipsCallback;
import app.fendetec.WinSlipsLimitDialog;
import app.fendetec.WinSlipsSearchSheet;
import matches.ui.MatchViewHolder;

/**
 * Each instance binds one handler to one object; MenuViewHolder, for example, builds one with
 * itself as target and sets it on its whole row.
 */
public final class MenuClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs for the target
    public final int action;
    /**
     * Object the selected handler casts back to its concrete type; the constructor overload chosen
     * at compile time sets action and target together, which is what keeps each cast in onClick
     * valid.
     */
    public final Object target;
//region instantiation
    public MenuClickListener(MenuViewHolder menuViewHolder){   this.action = 0; this.target = menuViewHolder; }
    /**
     * Codes run from 0 to 29 in constructor order, and each case in onClick casts to exactly the
     * type its constructor took, so a code and its case must change together or the cast throws
     * ClassCastException.
     */
    public MenuClickListener(MatchViewHolder matchViewHolder){   this.action = 1; this.target = matchViewHolder; }
    public MenuClickListener(MatchesTutorial1Fragment matchesTutorial1Fragment){   this.action = 2; this.target = matchesTutorial1Fragment; }
    public MenuClickListener(MatchesTutorial2Fragment matchesTutorial2Fragment){   this.action = 3; this.target = matchesTutorial2Fragment; }
    public MenuClickListener(MatchesTutorial3Fragment matchesTutorial3Fragment){   this.action = 4; this.target = matchesTutorial3Fragment; }
    public MenuClickListener(MatchesTutorial4Fragment matchesTutorial4Fragment){   this.action = 5; this.target = matchesTutorial4Fragment; }
    public MenuClickListener(MatchesTutorialFragment matchesTutorialFragment){   this.action = 6; this.target = matchesTutorialFragment; }
    public MenuClickListener(AboutUsActivity aboutUsActivity){   this.action = 7; this.target = aboutUsActivity; }
    public MenuClickListener(NoticeActivity noticeActivity){   this.action = 8; this.target = noticeActivity; }
    public MenuClickListener(FenleMexFilterSheet fenleMexFilterSheet){   this.action = 9; this.target = fenleMexFilterSheet; }
    public MenuClickListener(FenleMexTutorial1Fragment fenleMexTutorial1Fragment){   this.action = 10; this.target = fenleMexTutorial1Fragment; }
    public MenuClickListener(FenleMexTutorial2Fragment fenleMexTutorial2Fragment){   this.action = 11; this.target = fenleMexTutorial2Fragment; }
    public MenuClickListener(FenleMexTutorial3Fragment fenleMexTutorial3Fragment){   this.action = 12; this.target = fenleMexTutorial3Fragment; }
    public MenuClickListener(FenleMexTutorial4Fragment fenleMexTutorial4Fragment){   this.action = 13; this.target = fenleMexTutorial4Fragment; }
    public MenuClickListener(OddView oddView){   this.action = 14; this.target = oddView; }
    public MenuClickListener(OddsViewHolder oddsViewHolder){   this.action = 15; this.target = oddsViewHolder; }
    public MenuClickListener(PurchasePagerActivity purchasePagerActivity){   this.action = 16; this.target = purchasePagerActivity; }
    public MenuClickListener(FilterSheetFragment filterSheetFragment){   this.action = 17; this.target = filterSheetFragment; }
    public MenuClickListener(QuadeRelFragment quadeRelFragment){   this.action = 18; this.target = quadeRelFragment; }
    public MenuClickListener(QuadeRelPagerFragment quadeRelPagerFragment){   this.action = 19; this.target = quadeRelPagerFragment; }
    public MenuClickListener(AlteLor1Fragment alteLor1Fragment){   this.action = 20; this.target = alteLor1Fragment; }
    public MenuClickListener(AlteLor3Fragment alteLor3Fragment){   this.action = 21; this.target = alteLor3Fragment; }
    public MenuClickListener(AlteLor5Fragment alteLor5Fragment){   this.action = 22; this.target = alteLor5Fragment; }
    public MenuClickListener(AlteLor7Fragment alteLor7Fragment){   this.action = 23; this.target = alteLor7Fragment; }
    public MenuClickListener(FendeTecMatchViewHolder fendeTecMatchViewHolder){   this.action = 24; this.target = fendeTecMatchViewHolder; }
    public MenuClickListener(WinSlipsSearchSheet winSlipsSearchSheet){   this.action = 25; this.target = winSlipsSearchSheet; }
    public MenuClickListener(WinSlipsTutorial1Fragment winSlipsTutorial1Fragment){   this.action = 26; this.target = winSlipsTutorial1Fragment; }
    public MenuClickListener(WinSlipsTutorial2Fragment winSlipsTutorial2Fragment){   this.action = 27; this.target = winSlipsTutorial2Fragment; }
    public MenuClickListener(WinSlipsTutorial3Fragment winSlipsTutorial3Fragment){   this.action = 28; this.target = winSlipsTutorial3Fragment; }
    public MenuClickListener(WinSlipsTutorial4Fragment winSlipsTutorial4Fragment){   this.action = 29; this.target = winSlipsTutorial4Fragment; }

    //endregion
//region method override
    @Override
    public final void onClick(View view) {
        // A code with no case falls through the switch and the click does nothing.
        switch (this.action) {
            case 0: {
                MenuViewHolder castedHolder = (MenuViewHolder) this.target;
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder is
                // unbound or a layout is pending, and that value reaches the listener unchanged.
                castedHolder.menuActionListener.onItemClick(castedHolder.getAdapterPosition(),view);
                break;
            }

            case 1: {
                MatchViewHolder castedHolder = (MatchViewHolder) this.target;
                castedHolder.listener.onItemClick(castedHolder.getAdapterPosition(),view);
                break;
            }

            case 2: {
                MatchesTutorial1Fragment castedHolder = (MatchesTutorial1Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                // Guards against a second queued tap: after the first navigate the current
                // destination changes, so the repeat click stops here instead of asking
                // NavController for an action the new destination lacks, which would throw
                // IllegalArgumentException.
                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.matchesTutorial1Fragment)
                    break;

                Bundle bundle = new Bundle();
                // Only the entry at index 1 of the fragment's matches list goes forward,
                // serialized to JSON under the key "match"; the list needs at least two entries or
                // get(1) throws IndexOutOfBoundsException.
                bundle.putString("match", new Gson().toJson(castedHolder.matches.get(1)));
                controller.navigate(R.id.action_matchesTutorial1Fragment_to_matchesTutorial2Fragment, bundle);
                break;
            }

            case 3: {
                MatchesTutorial2Fragment castedHolder = (MatchesTutorial2Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.matchesTutorial2Fragment)
                    break;

                Bundle bundle = new Bundle();
                // The match that arrived from the previous step is re-serialized and handed on
                // under the same "match" key, so each later step reads it the same way.
                bundle.putString("match", new Gson().toJson(castedHolder.match));
                controller.navigate(R.id.action_matchesTutorial2Fragment_to_matchesTutorial3Fragment, bundle);
                break;
            }

            case 4: {
                MatchesTutorial3Fragment castedHolder = (MatchesTutorial3Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.matchesTutorial3Fragment)
                    break;

                Bundle bundle = new Bundle();
                bundle.putString("match", new Gson().toJson(castedHolder.match));
                controller.navigate(R.id.action_matchesTutorial3Fragment_to_matchesTutorial4Fragment, bundle);
                break;
            }

            case 5: {
                MatchesTutorial4Fragment castedHolder = (MatchesTutorial4Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.matchesTutorial4Fragment)
                    break;

                Match match = castedHolder.match;

                // The last step does not navigate; it opens MatchesTutorialFragment as a dialog on
                // top of this fragment, through the child fragment manager, with the same match as
                // its JSON argument.
                MatchesTutorialFragment matchesTutorialFragment = new MatchesTutorialFragment();

                Bundle b = new Bundle();
                b.putString("match", new Gson().toJson(match));

                matchesTutorialFragment.setArguments(b);
                matchesTutorialFragment.show(castedHolder.getChildFragmentManager(), matchesTutorialFragment.getTag());
                break;
            }

            case 6: {
                MatchesTutorialFragment castedHolder = (MatchesTutorialFragment) this.target;

                // getActivity is null once the fragment is detached, and then the tap is ignored;
                // otherwise closing the activity ends the whole tutorial.
                if (castedHolder.getActivity() != null)
                    castedHolder.getActivity().finish();
                break;
            }

            case 7: {
                AboutUsActivity castedHolder = (AboutUsActivity) this.target;
                castedHolder.finish();
                break;
            }

            case 8: {
                NoticeActivity castedHolder = (NoticeActivity) this.target;
                castedHolder.finish();
                break;
            }

            case 9: {
                FenleMexFilterSheet castedHolder = (FenleMexFilterSheet) this.target;
                // The sheet is dismissed first, then its selected filters and success-only flag
                // are written into hostFragment and loadBets reloads with them; hostFragment has
                // to be set before any tap, or this throws NullPointerException.
                castedHolder.dismiss();

                FenleMexFragment fenleMexFragment = castedHolder.hostFragment;
                fenleMexFragment.filterNames = castedHolder.selectedFilters;
                fenleMexFragment.successOnly = castedHolder.successOnly;
                fenleMexFragment.loadBets();
                break;
            }

            case 10: {
                FenleMexTutorial1Fragment castedHolder = (FenleMexTutorial1Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.fenleMexTutorial1Fragment)
                    break;

                controller.navigate(R.id.action_fenleMexTutorial1Fragment_to_fenleMexTutorial2Fragment, null);
                break;
            }

            case 11: {
                FenleMexTutorial2Fragment castedHolder = (FenleMexTutorial2Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.fenleMexTutorial2Fragment)
                    break;

                controller.navigate(R.id.action_fenleMexTutorial2Fragment_to_fenleMexTutorial3Fragment, null);
                break;
            }

            case 12: {
                FenleMexTutorial3Fragment castedHolder = (FenleMexTutorial3Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.fenleMexTutorial3Fragment)
                    break;

                controller.navigate(R.id.action_fenleMexTutorial3Fragment_to_fenleMexTutorial4Fragment, null);
                break;
            }

            case 13: {
                FenleMexTutorial4Fragment castedHolder = (FenleMexTutorial4Fragment) this.target;

                if (castedHolder.getActivity() != null)
                    castedHolder.getActivity().finish();

                break;
            }

            case 14: {
                OddView casterHolder = (OddView) this.target;
                // An odd of exactly 0 is treated as not selectable and the tap is ignored before
                // any UI changes.
                if (casterHolder.odd.odd == 0d) break;

                // With no fenleMex the click adds one, and with an existing fenleMex it removes it.
                if (casterHolder.odd.fenleMex == null) {
                    if (casterHolder.getContext() == null) break;

                    // Disabling contentLayout keeps a second tap from starting another request
                    // while this one is in flight.
                    casterHolder.contentLayout.setEnabled(false);

                    // The add branch shows a black spinner on white, and the delete branch below
                    // shows a white spinner on green, so the two pending states look different.
                    casterHolder.progressBar.setBackgroundResource(R.color.white);

                    casterHolder.progressBar.getIndeterminateDrawable()
                            .setColorFilter(casterHolder.getContext().getColor(R.color.black), PorterDuff.Mode.SRC_IN);

                    casterHolder.progressBar.setVisibility(View.VISIBLE);

                    // Bet type starts as "user" and becomes "win2win" when the odd's bet equals
                    // any one of the match's three tip bets; for example, if tips.safeWinBet
                    // equals odd.bet, type is "win2win". When tips exist, smartWinBet and
                    // safeWinBet must be non-null, since equals is called on them first.
                    String type = "user";
                    Tips tips = casterHolder.match.analysis.tips;

                    if(tips != null){
                        if(tips.smartWinBet.equals(casterHolder.odd.bet)
                         || tips.safeWinBet.equals(casterHolder.odd.bet)
                         || tips.riskWinBet.equals(casterHolder.odd.bet)){
                            type = "win2win";
                        }
                    }

                    // The callback receives the OddView and code 1 for an add, while the delete
                    // branch passes 0, so one callback type serves both requests.
                    FenleMexApi.addFenleMex(
                        casterHolder.match.id,
                        casterHolder.odd.bet,
                        casterHolder.odd.odd,
                        type,
                        new FenleMexCallback(casterHolder, 1)
                    );
                }
                else
                {
                    // With no context the getColor call below cannot run, so the tap is dropped
                    // before any UI changes.
                    if(casterHolder.getContext() == null) break;

                    casterHolder.contentLayout.setEnabled(false);

                    casterHolder.progressBar.setBackgroundResource(R.color.colorGreen);

                    casterHolder.progressBar.getIndeterminateDrawable()
                            .setColorFilter(casterHolder.getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                    casterHolder.progressBar.setVisibility(View.VISIBLE);

                    // The fenleMex id is sent as its decimal string form.
                    FenleMexApi.deleteFenleMex(String.valueOf(casterHolder.odd.fenleMex.id), new FenleMexCallback(casterHolder, 0));
                }

                break;
            }

            case 15: {
                // Same forwarding as the other view holders: the row's adapter position and the
                // tapped view go to the holder's listener.
                OddsViewHolder castedHolder = (OddsViewHolder) this.target;
                castedHolder.listener.onItemClick(castedHolder.getAdapterPosition(),view);
                break;
            }

            case 16: {
                PurchasePagerActivity castedHolder = (PurchasePagerActivity) this.target;
                castedHolder.finish();
                break;
            }

            case 17: {
                FilterSheetFragment castedHolder = (FilterSheetFragment) this.target;
                castedHolder.dismiss();
                // Writes the sheet's filter and sort back into the QuadeRelFragment that opened it
                // and reloads; parentFragment is set by case 18 when the sheet is created.
                QuadeRelFragment parent = castedHolder.parentFragment;
                parent.selectedFilter = castedHolder.selectedFilter;
                parent.selectedSort = castedHolder.selectedSort;
                parent.loadData();
                break;
            }

            case 18: {
                QuadeRelFragment castedHolder = (QuadeRelFragment) this.target;
                String filter = castedHolder.selectedFilter;
                String sort = castedHolder.selectedSort;

                // A new filter sheet is seeded with the current filter and sort as arguments, and
                // it gets this fragment as a plain field, so case 17 can write the choices back to
                // it.
                FilterSheetFragment filterSheet = new FilterSheetFragment();

                Bundle b = new Bundle();
                b.putString("filter", filter);
                b.putString("sort", sort);

                filterSheet.setArguments(b);

                filterSheet.parentFragment = castedHolder;
                filterSheet.show(castedHolder.getChildFragmentManager(), filterSheet.getTag());
                break;
            }

            case 19: {
                // The cast assumes the pager sits in MainActivity; any other activity type throws
                // ClassCastException here.
                MainActivity main = (MainActivity)((QuadeRelPagerFragment)this.target).getActivity();

                // The drawer opens from the start edge only when the fragment is attached and the
                // activity has a support action bar.
                if (main == null || main.getSupportActionBar() == null) break;

                main.drawerLayout.openDrawer(Gravity.START);
                break;
            }

            case 20: {
                AlteLor1Fragment castedHolder = (AlteLor1Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.alteLor1Fragment)
                    break;

                // These steps go from 1 to 3 to 5 to 7 with the same destination guard as the
                // other tutorials, and they pass no arguments.
                controller.navigate(R.id.action_alteLor1Fragment_to_alteLor3Fragment, null);
                break;
            }

            case 21: {
                AlteLor3Fragment castedHolder = (AlteLor3Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.alteLor3Fragment)
                    break;

                controller.navigate(R.id.action_alteLor3Fragment_to_alteLor5Fragment, null);
                break;
            }

            case 22: {
                AlteLor5Fragment castedHolder = (AlteLor5Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.alteLor5Fragment)
                    break;

                controller.navigate(R.id.action_alteLor5Fragment_to_alteLor7Fragment, null);
                break;
            }

            case 23: {
                AlteLor7Fragment castedHolder = (AlteLor7Fragment) this.target;

                if (castedHolder.getActivity() != null)
                    castedHolder.getActivity().finish();

                break;
            }

            case 24: {
                FendeTecMatchViewHolder casterHolder = (FendeTecMatchViewHolder) this.target;
                casterHolder.clickListener.onItemClick(casterHolder.getAdapterPosition(), view);
                break;
            }

            case 25: {
                WinSlipsSearchSheet castedHolder = (WinSlipsSearchSheet) this.target;
                castedHolder.dismiss();

                // typePicker indexes typeOptions; for "Side" or "Goals" betPicker refines the
                // market from the matching option array, and "All" keeps the general name. For
                // example, type "Goals" with betPicker on "All" gives the market "Goals", while
                // any other goal option replaces it.
                String bet = castedHolder.typeOptions[castedHolder.typePicker.getValue()];

                if (bet.equals("Side")) {
                    String val = castedHolder.sideBetOptions[castedHolder.betPicker.getValue()];
                    bet = val.equals("All") ? bet : val;
                }

                else if (bet.equals("Goals")) {
                    String val = castedHolder.goalBetOptions[castedHolder.betPicker.getValue()];
                    bet = val.equals("All") ? bet : val;
                }

                WinSlipsFragment parent = castedHolder.winSlipsFragment;
                parent.selectedMarket = bet;
                // The games option becomes minSelections, and the time option has every '+'
                // removed before parsing, so "10+" gives a maxSelections of 10. Any option that is
                // still not an integer throws NumberFormatException.
                parent.minSelections = Integer.parseInt(castedHolder.gamesOptions[castedHolder.gamesPicker.getValue()]);
                parent.maxSelections = Integer.parseInt(castedHolder.timeOptions[castedHolder.timePicker.getValue()].replace("+", ""));

                // No win slips left: show the limit dialog instead of searching
                if (App.getAccount().winslips == 0) {
                    // The chosen market and selection bounds are already stored on parent at this
                    // point, even when the limit dialog is shown instead of a search.
                    WinSlipsLimitDialog limitDialog = new WinSlipsLimitDialog();
                    limitDialog.show(parent.getChildFragmentManager(), limitDialog.getTag());
                    break;
                }

                // startRequest runs before the search button is disabled and the request is sent;
                // WinSlipsCallback gets the parent with code 1 to handle the response.
                parent.startRequest();
                parent.searchButton.setEnabled(false);
                FendeTecApi2.searchWinSlips(parent.selectedMarket, parent.minSelections, parent.maxSelections, new WinSlipsCallback(parent, 1));
                break;
            }

            case 26: {
                WinSlipsTutorial1Fragment castedHolder = (WinSlipsTutorial1Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.winSlipsTutorial1Fragment)
                    break;

                // The win slips tutorial steps 1 through 4 use the same destination guard, and the
                // fourth step closes the activity.
                controller.navigate(R.id.action_winSlipsTutorial1Fragment_to_winSlipsTutorial2Fragment, null);
                break;
            }

            case 27: {
                WinSlipsTutorial2Fragment castedHolder = (WinSlipsTutorial2Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.winSlipsTutorial2Fragment)
                    break;

                controller.navigate(R.id.action_winSlipsTutorial2Fragment_to_winSlipsTutorial3Fragment, null);
                break;
            }

            case 28: {
                WinSlipsTutorial3Fragment castedHolder = (WinSlipsTutorial3Fragment) this.target;
                NavController controller = NavHostFragment.findNavController(castedHolder);

                if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.winSlipsTutorial3Fragment)
                    break;

                controller.navigate(R.id.action_winSlipsTutorial3Fragment_to_winSlipsTutorial4Fragment, null);
                break;
            }

            case 29: {
                WinSlipsTutorial4Fragment castedHolder = (WinSlipsTutorial4Fragment) this.target;

                if (castedHolder.getActivity() != null)
                    castedHolder.getActivity().finish();

                break;
            }
        }
    }
}
