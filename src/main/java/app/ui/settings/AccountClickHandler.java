/*
 * Handles item clicks on the account screen in one of two modes picked by kind. Kind 0 opens the
 * edit-account screen. Any other kind reads the tapped row's label from the fragment's menuLabels
 * and then either shows a sheet or dialog over the fragment or navigates to a favorites screen.
 * Every navigation first checks that the current destination is still the account screen, so this
 * handler only acts from that point in the navigation graph.
 */
package app.ui.settings;

import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import common.ItemClickListener;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.account.AccountFragment;

public final class AccountClickHandler implements ItemClickListener
{

    /**
     * Chooses the branch in onItemClick; 0 is the edit action, and every other value takes the
     * menu-row path.
     */
    public final int kind;
    public final AccountFragment fragment;

    public AccountClickHandler(AccountFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, View v)
    {
        switch (this.kind)
        {
            case 0:
                AccountFragment editFragment = this.fragment;

                int defaultIndex2 = AccountFragment.DEFAULT_INDEX;
                Log.d("AccountFragment", "editClicked");
                NavController editController = NavHostFragment.findNavController(editFragment);
                // Navigation only happens while the account screen is current, so a repeated tap
                // after the first navigation returns quietly; Navigation throws
                // IllegalArgumentException when an action is not reachable from the current
                // destination.
                if (editController.getCurrentDestination() == null || editController.getCurrentDestination().getId() != R.id.accountFragment)
                    return;

                editController.navigate(R.id.action_accountFragment_to_editAccountFragment, null);

                break;
            default:
                AccountFragment accountFragment = this.fragment;

                // List positions run one ahead of menuLabels, so position 1 reads menuLabels[0]
                // and position 3 reads menuLabels[2].
                String selectedItem = accountFragment.menuLabels[position - 1];

                NavController controller = NavHostFragment.findNavController(accountFragment);

                // Matching is by the exact label text; a label with no case here does nothing.
                switch (selectedItem)
                {
                    case "Favorite Operator":
                        OperatorSheet sheet  = new OperatorSheet();
                        // Sheets and dialogs go on the child fragment manager, so they belong to
                        // the account fragment rather than to the activity.
                        sheet.show(accountFragment.getChildFragmentManager(), sheet.getTag());
                        break;
                    case "Country / Region":
                        CountryPickerSheet sheet2  = new CountryPickerSheet();
                        sheet2.show(accountFragment.getChildFragmentManager(), sheet2.getTag());
                        break;
                    case "Favorite League":
                        if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.accountFragment)
                            return;

                        controller.navigate(R.id.action_accountFragment_to_favoriteLeagueFragment,
                                null);
                        break;
                    case "Favorite Team":
                        if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.accountFragment)
                            return;

                        controller.navigate(R.id.action_accountFragment_to_favoriteTeamFragment,
                                null);
                        break;
                    case "Favorite Bet":
                        if (controller.getCurrentDestination() == null || controller.getCurrentDestination().getId() != R.id.accountFragment)
                            return;

                        controller.navigate(R.id.action_accountFragment_to_favoriteBetFragment,
                                null);
                        break;
                    case "Gender":
                        GenderDialogFragment sheet3  = new GenderDialogFragment();
                        sheet3.show(accountFragment.getChildFragmentManager(), sheet3.getTag());
                        break;
                    case "Odds Format":
                        OddsFormatDialog sheet4  = new OddsFormatDialog();
                        sheet4.show(accountFragment.getChildFragmentManager(), sheet4.getTag());
                        break;
                }
                break;
        }
    }
}
