/*
 * Applies the server's reply to a request that adds an OddView's odd to a FenleMex or removes it
 * from one. On success it sets or clears the odd's fenleMex and the matching tip slot. If a slot
 * changed, it posts a "RefreshTips" MatchEvent so listeners can redraw the tips, then restyles the
 * cell as selected or unselected. A failure shows an alert only for the codes it knows. In every
 * case the content layout is enabled again and the progress bar hidden, whatever the outcome.
 */
package app.odds;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Odd;
import com.zenrolia.win2win.model.Tips;
import com.zenrolia.win2win.ui.odds.OddView;

import org.greenrobot.eventbus.EventBus;

import app.api.Callback;

import dialog.DialogHelper;
import events.MatchEvent;

/**
 * Handles the server reply for one OddView. Kind 0 is a FenleMex removal, and any other kind is an
 * addition.
 */
public final class FenleMexCallback implements Callback {
    /**
     * Fixed at construction, so one callback instance always handles a single kind of reply.
     */
    public final int kind;
    /**
     * Supplies the odd and match that get updated, plus the Context for colors, strings and
     * dialogs.
     */
    public final OddView oddView;

    @Override public final void onResult(Object result, int code) {
        switch (kind) {
            case 0: {
                // Result of removing the odd from FenleMex
                OddView oddView = this.oddView;
                // Success depends only on the result being non-null; the Boolean's true or false
                // value is never read.
                Boolean removed = (Boolean) result;
                if (removed != null) {
                    Odd odd = oddView.odd;
                    odd.fenleMex = null;
                    // When the match has no tips, only the odd itself is updated and no event is
                    // posted.
                    Tips tips = oddView.match.analysis.tips;
                    if (tips != null) {
                        // Slots are tried in the order smart, safe, risk, and only the first whose
                        // bet equals the odd's bet changes. For example, if smartWinBet and
                        // safeWinBet both equal it, only smartWinFenleMex is cleared.
                        if (tips.smartWinBet.equals(odd.bet)) {
                            oddView.match.analysis.tips.smartWinFenleMex = null;
                            EventBus.getDefault().post(new MatchEvent("RefreshTips"));
                        } else if (oddView.match.analysis.tips.safeWinBet.equals(oddView.odd.bet)) {
                            oddView.match.analysis.tips.safeWinFenleMex = null;
                            EventBus.getDefault().post(new MatchEvent("RefreshTips"));
                        } else if (oddView.match.analysis.tips.riskWinBet.equals(oddView.odd.bet)) {
                            oddView.match.analysis.tips.riskWinFenleMex = null;
                            EventBus.getDefault().post(new MatchEvent("RefreshTips"));
                        }
                    }
                    // Restores the unselected styling that OddsAdapter uses for odds without a
                    // fenleMex, so keep the two in sync.
                    oddView.contentLayout.setBackgroundResource(R.drawable.background_white_1dp_border_4dp_radius);
                    oddView.betText.setTextColor(oddView.getContext().getColor(R.color.colorGray));
                    oddView.borderView.setBackgroundResource(R.color.colorBorder);
                    oddView.oddText.setTextColor(oddView.getContext().getColor(R.color.black));
                } else if (code == 500) {
                    // Only code 500 gets an alert. A failed removal with any other code silently
                    // restores the controls below.
                    DialogHelper.showAlert(oddView.getContext().getString(R.string.warning),
                            oddView.getContext()
                            .getString(R.string.an_error_occurred_while_deleting_a_game_from_fenlemex_please_try_again),
                            oddView.getContext());
                }
                // Runs after both success and failure, so the cell is tappable again and stops
                // showing progress.
                oddView.contentLayout.setEnabled(true);
                oddView.progressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                // Result of adding the odd to FenleMex
                OddView oddView2 = this.oddView;
                // The reply object is the FenleMex itself, and null means the add did not happen.
                FenleMex fenleMex = (FenleMex) result;
                // A non-null FenleMex means the add succeeded. It is stored on the odd and on the
                // first tip slot whose bet matches.
                if (fenleMex != null) {
                    Odd odd = oddView2.odd;
                    odd.fenleMex = fenleMex;
                    Tips tips = oddView2.match.analysis.tips;
                    if (tips != null) {
                        if (tips.smartWinBet.equals(odd.bet)) {
                            oddView2.match.analysis.tips.smartWinFenleMex = fenleMex;
                            EventBus.getDefault().post(new MatchEvent("RefreshTips"));
                        } else if (oddView2.match.analysis.tips.safeWinBet.equals(oddView2.odd.bet)) {
                            oddView2.match.analysis.tips.safeWinFenleMex = fenleMex;
                            EventBus.getDefault().post(new MatchEvent("RefreshTips"));
                        } else if (oddView2.match.analysis.tips.riskWinBet.equals(oddView2.odd.bet)) {
                            oddView2.match.analysis.tips.riskWinFenleMex = fenleMex;
                            EventBus.getDefault().post(new MatchEvent("RefreshTips"));
                        }
                    }
                    // Same selected styling that OddsAdapter applies to odds with a fenleMex.
                    oddView2.contentLayout.setBackgroundResource(R.drawable.background_green_1dp_border_4dp_radius);
                    oddView2.betText.setTextColor(oddView2.getContext().getColor(R.color.colorSystemSecondaryBackground));
                    oddView2.borderView.setBackgroundResource(R.color.colorSystemSecondaryBackground);
                    oddView2.oddText.setTextColor(oddView2.getContext().getColor(R.color.white));
                } else if (code == 400) {
                    // Code 400 is reported as the game having already started and 500 as a generic
                    // add error. Other failure codes show no alert.
                    DialogHelper.showAlert(oddView2.getContext().getString(R.string.warning),
                            oddView2.getContext().getString(R.string.the_game_has_started), oddView2.getContext());
                } else if (code == 500) {
                    DialogHelper.showAlert(oddView2.getContext().getString(R.string.warning),
                            oddView2.getContext()
                            .getString(R.string.an_error_occurred_while_adding_a_game_to_fenlemex_please_try_again),
                            oddView2.getContext());
                }
                oddView2.contentLayout.setEnabled(true);
                oddView2.progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * i picks the branch in onResult: 0 for a removal reply, any other value for an add reply.
     */
    public FenleMexCallback(OddView oddView, int i) {
        this.kind = i;
        this.oddView = oddView;
    }
}
