/*
 * Carries a pair of objects chosen by constructor and reacts to a finished call in one of several
 * ways. onResult branches on mode to update a country picker, a tip row, a live alert, an odds
 * format screen or a purchase count, re-enabling the UI that started the request. apply reads rows
 * from the "events" table for one context, joins their "event_metadata" rows and returns the
 * merged list. a(event) forwards one event to two listeners in turn. The constructor used fixes
 * mode and what the two fields hold, and each entry point casts them back to those types.
 */
package app.ui.settings;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;
import com.zenrolia.win2win.ui.liveanalysis.LiveAnalysisPagerFragment;
import com.zenrolia.win2win.ui.login.LoginOddsFormatFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import analysis.TipsViewHolder;
import app.api.AuthApi;
import app.api.Callback;
import app.data.MetadataCollector;
import app.live.LiveMatchFragment;
import app.purchase.PackagesFragment;
import app.purchase.PackagesFragment.PurchaseHistoryListener;
import dialog.DialogHelper;
import events.MatchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONObject;

// Shared callback object; mode selects which screen's action runs
public final class ResultCallback2 implements Callback, k6.n_2.b_2, p9.a_2.a_3 {

    public final int mode;
    /**
     * First constructor argument; its type depends on mode and every entry point casts it back.
     */
    public final Object findFragment;
    /**
     * Second constructor argument, cast the same way as findFragment.
     */
    public final Object findBet;

    @Override
    public void a(p9.b_2 event) {
        p9.a_2.a_3 firstListener = (p9.a_2.a_3) findFragment;
        p9.a_2.a_3 secondListener = (p9.a_2.a_3) findBet;
        // The first listener receives the event before the second.
        firstListener.a(event);
        secondListener.a(event);
    }

    @Override
    public Object apply(Object result) {
        final k6.n_2 eventStore = (k6.n_2) findFragment;
        final f6.i_2 transportContext = (f6.i_2) findBet;
        final SQLiteDatabase database = (SQLiteDatabase) result;
        final ArrayList list = new ArrayList<>();
        // The value from c is used as the context_id filter; when it is null no events are read
        // and the list stays empty.
        final Long contextId = eventStore.c(database, transportContext);
        if (contextId != null) {
            // The last query argument is the row limit, taken from eventStore.d_4.c(); rows are
            // handed to CallbackDispatcher2 together with list, which is afterwards read as k6.h_2
            // items.
            k6.n_2.k(database.query("events",
                    new String[] { "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline" }, "context_id = ?", new String[] { contextId.toString() }, null, null, null,
                    String.valueOf(eventStore.d_4.c())), new CallbackDispatcher2(eventStore, list, transportContext));
        }
        final HashMap hashMap = new HashMap<>();
        final StringBuilder sb = new StringBuilder("event_id IN (");
        // Builds a comma-separated id list: ids 4, 9 and 12 give "event_id IN (4,9,12)", with no
        // comma after the last one.
        for (int k = 0; k < list.size(); ++k) {
            sb.append(((k6.h_2) list.get(k)).b());
            if (k < list.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // MetadataCollector receives hashMap, which the loop below reads as a Set of name/value
        // entries per event id.
        k6.n_2.k(database.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), null,
                null, null, null), new MetadataCollector(hashMap));
        // Only events with metadata are rebuilt; each gets every stored name/value pair added to a
        // builder taken from its own record, and listIterator.set replaces it in place so the list
        // keeps its order.
        final ListIterator listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            final k6.h_2 storedEvent = (k6.h_2) listIterator.next();
            if (hashMap.containsKey(storedEvent.b())) {
                final f6.f_2.a_2 extras = storedEvent.a().i();
                for (k6.n_2.c_2 entry : (Set<k6.n_2.c_2>) hashMap.get(storedEvent.b())) {
                    extras.a(entry.a, entry.b);
                }
                listIterator.set(new k6.b_2(storedEvent.b(), storedEvent.c(), extras.b()));
            }
        }
        return list;
    }

    @Override
    public void onResult(final Object result, final int statusCode) {
        // Branches 0, 2, 3 and the default check getActivity and skip all UI work when the screen
        // is no longer attached.
        switch (mode)  {
            case 0: {
                final CountryPickerSheet fragment = (CountryPickerSheet) findFragment;
                final Country country = (Country) findBet;
                final Boolean success = (Boolean) result;
                if (fragment.getActivity() != null) {
                    // Only a true result stores the new country, saves the account, posts
                    // "RefreshAccount" and closes the picker; status 500 shows a warning and other
                    // failures show nothing, but the save button and spinner are reset in every
                    // case.
                    if (success != null && success) {
                        App.getAccount().country = country;
                        App.setUser(App.getAccount());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MatchEvent("RefreshAccount"));
                        fragment.dismiss();
                    }
                    else if (statusCode == 500) {
                        DialogHelper.showAlert(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), fragment.getContext());
                    }
                    fragment.saveButton.setEnabled(true);
                    fragment.saveProgressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                final TipsViewHolder holder = (TipsViewHolder) findFragment;
                final ImageView button = (ImageView) findBet;
                final Boolean success = (Boolean) result;
                // Any non-null result, even false, counts as a removal: the tip field matching the
                // tapped button is cleared, and any button that is neither the smart nor the safe
                // one is treated as the risk button.
                if (success != null) {
                    if (button.getId() == holder.smartWinButton.getId()) {
                        holder.match.analysis.tips.smartWinFenleMex = null;
                    }
                    else if (button.getId() == holder.safeWinButton.getId()) {
                        holder.match.analysis.tips.safeWinFenleMex = null;
                    }
                    else {
                        holder.match.analysis.tips.riskWinFenleMex = null;
                    }
                    button.setImageResource(R.drawable.analysis_add);
                }
                else if (statusCode == 500) {
                    DialogHelper.showAlert(holder.context.getString(R.string.warning), holder.context.getString(R.string.an_error_occurred_while_deleting_a_game_from_fenlemex_please_try_again), holder.context);
                }
                // All three spinners are hidden whichever button was tapped.
                holder.smartWinProgressBar.setVisibility(View.GONE);
                holder.safeWinProgressBar.setVisibility(View.GONE);
                holder.riskWinProgressBar.setVisibility(View.GONE);
                button.setEnabled(true);
                return;
            }
            case 2: {
                final LiveAnalysisPagerFragment fragment = (LiveAnalysisPagerFragment) findFragment;
                final View alertButton = (View) findBet;
                final Boolean success = (Boolean) result;
                if (fragment.getActivity() != null) {
                    // As in the tip branch, a non-null result clears the match's alert; the alert
                    // icon is only switched off when the grandparent fragment is a
                    // LiveMatchFragment.
                    if (success != null) {
                        fragment.match.live.alert = null;
                        if (fragment.getParentFragment() != null && fragment.getParentFragment().getParentFragment() instanceof LiveMatchFragment) {
                            ((LiveMatchFragment) fragment.getParentFragment().getParentFragment()).actionButton.setImageResource(R.drawable.alert_off);
                        }
                    }
                    else if (statusCode == 500) {
                        DialogHelper.showAlert(fragment.getString(R.string.warning), "An error occurred while deleting live match alert. Please try again", fragment.getContext());
                    }
                    fragment.finishLoading();
                    alertButton.setAlpha(1.0f);
                    alertButton.setEnabled(true);
                }
                return;
            }
            case 3: {
                final LoginOddsFormatFragment fragment = (LoginOddsFormatFragment) findFragment;
                final String oddsFormat = (String) findBet;
                final Boolean success = (Boolean) result;
                if (fragment.getActivity() != null) {
                    // On success the odds format is stored and MainActivity is started with
                    // NEW_TASK and CLEAR_TASK, so the task's existing activities are cleared
                    // before it opens.
                    if (success != null && success) {
                        App.getAccount().oddsFormat = oddsFormat;
                        App.setUser(App.getAccount());
                        final Intent intent = new Intent(fragment.getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(intent);
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                    else if (statusCode == 500) {
                        DialogHelper.showAlert(fragment.getString(R.string.warning), fragment.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), fragment.getContext());
                    }
                    fragment.saveButton.setEnabled(true);
                    fragment.saveProgressBar.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                final PurchaseHistoryListener listener = (PurchaseHistoryListener) findFragment;
                final PurchaseHistoryRecord purchase = (PurchaseHistoryRecord) findBet;
                final Boolean success = (Boolean) result;
                if (listener.fragment.getActivity() != null) {
                    if (success != null && success) {
                        final PackagesFragment fragment = listener.fragment;
                        // Successful purchases are counted against pendingPurchaseCount; the
                        // success that brings the count up to it, such as the third of three,
                        // fetches the current user, and any later success fetches it again.
                        if (++fragment.processedPurchaseCount >= fragment.pendingPurchaseCount) {
                            AuthApi.getCurrentUser(new CallbackDispatcher(fragment));
                        }
                    }
                    // The token is consumed whether or not the result was a success.
                    final PackagesFragment fragment = listener.fragment;
                    final String purchaseToken = purchase.getPurchaseToken();
                    fragment.consumePurchaseToken(purchaseToken);
                }
                return;
            }
        }
    }

    /**
     * Mode 2: live alert removal for this fragment and the alert button it re-enables.
     */
    public ResultCallback2(LiveAnalysisPagerFragment fragment, View alertButton) {
        mode = 2;
        findFragment = fragment;
        findBet = alertButton;
    }

    /**
     * Mode 3: odds format update; the string is stored on success.
     */
    public ResultCallback2(LoginOddsFormatFragment fragment, String oddsFormat) {
        mode = 3;
        findFragment = fragment;
        findBet = oddsFormat;
    }

    /**
     * Mode 5: the store and transport context that apply casts back.
     */
    public ResultCallback2(k6.n_2 eventStore, f6.i_2 transportContext) {
        mode = 5;
        findFragment = eventStore;
        findBet = transportContext;
    }

    /**
     * Mode 0: country update from the picker sheet.
     */
    public ResultCallback2(CountryPickerSheet fragment, Country country) {
        mode = 0;
        findFragment = fragment;
        findBet = country;
    }

    /**
     * Mode 4: handled by the default branch of onResult.
     */
    public ResultCallback2(PurchaseHistoryListener listener, PurchaseHistoryRecord purchase) {
        mode = 4;
        findFragment = listener;
        findBet = purchase;
    }

    /**
     * Mode 1: tip removal for this row and the button that was tapped.
     */
    public ResultCallback2(TipsViewHolder holder, ImageView button) {
        mode = 1;
        findFragment = holder;
        findBet = button;
    }

    /**
     * Mode 6: the two listeners a(event) forwards to.
     */
    public ResultCallback2(p9.a_2.a_3 firstListener, p9.a_2.a_3 secondListener) {
        mode = 6;
        findFragment = firstListener;
        findBet = secondListener;
    }
}
