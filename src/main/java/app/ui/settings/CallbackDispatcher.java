/*
 * Routes the outcomes of network calls, list taps, tab setup and rewarded ads back to the screen
 * or helper that started them, with one instance per requester. Each instance holds the requester
 * in target and a number in kind. Every callback method switches on kind, casts target and data to
 * the types that case expects, and then updates that requester's fields and views. Most onResult
 * branches first check that the fragment still has an activity and then treat a non-null result as
 * success. Several screens count finished loads in their own fields and stop their swipe-refresh
 * spinner only when the count reaches the expected total.
 */
package app.ui.settings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Country;
import com.zenrolia.win2win.model.LiveStats;
import com.zenrolia.win2win.model.StatsData;
import com.zenrolia.win2win.model.Summary;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.account.AccountTwoFactorFragment;
import com.zenrolia.win2win.ui.account.EditAccountFragment;
import com.zenrolia.win2win.ui.account.FavoriteBetFragment;
import com.zenrolia.win2win.ui.contactus.ContactUsFragment;
import com.zenrolia.win2win.ui.glossary.GlossaryActivity;
import com.zenrolia.win2win.ui.livestats.LiveStatsFragment;
import com.zenrolia.win2win.ui.login.LoginFavoriteOperatorFragment;
import com.zenrolia.win2win.ui.login.LoginFragment;
import com.zenrolia.win2win.ui.login.LoginReferFragment;
import com.zenrolia.win2win.ui.login.ResetPasswordFragment;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.zenrolia.win2win.ui.stats.StatsFragment;
import com.zenrolia.win2win.ui.summary.SummaryFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Objects;

import analysis.AdDismissCallback;
import analysis.AdRewardCallback;
import analysis.RewardAdCallback;

import app.api.AuthApi;
import app.api.Callback;
import app.api.QuadeRelApi2;

import app.device.CommonUtils;

import dialog.DialogHelper;
import common.ItemClickListener;

import app.torrinia.ui.TorriNiaRewardedAdLoader;

import insight.AdDismissListener;
import app.analysis.AdLoadCallback;
import insight.AdRewardListener;

import livestats.ui.HeaderHomeBarWidthListener;
import livestats.ui.HeaderViewHolder;
import livestats.ui.LiveStatsAdapter;
import livestats.ui.RowAwayBarWidthListener;
import livestats.ui.RowHomeBarWidthListener;
import livestats.ui.RowViewHolder;

import app.login.callbacks.CountryCodeDialogFragment;
import app.login.callbacks.OperatorAdapter;

import app.odds2.OddsFormDialog;

import app.purchase.PackagesFragment;
import app.purchase.SessionResultCallback;
import purchase.SubscriptionAckCallback;
import purchase.SubscriptionPurchaseCallback;

import app.tutorial2.MatchesTutorialFragment;

import app.quaderel.ui.RewardLoadListener.CallbackOwner;
import app.quaderel.ui.RewardedAdCallback;
import app.quaderel.ui.QuadeRelUpdateCallback;

/**
 * One listener class serves several callback interfaces. Each constructor fixes kind and target
 * together, and each method's switch handles only the kinds meant for it. onItemClick serves 1, 2,
 * 4, 15, 16 and 20. onConfigureTab serves 10, 21 and 23. onUserEarnedReward serves 5, 9, 11 and 28. onResult
 * serves the rest. A kind sent to the wrong method reaches that method's default cast, which
 * throws ClassCastException.
 */
public final class CallbackDispatcher implements Callback, ItemClickListener, OnUserEarnedRewardListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    // Selects which target type and which branch of each callback is used.
    public final int kind;
    /**
     * Holds the object the callbacks act on. Its real type depends on kind, and each switch case
     * casts it back to that type before using it.
     */
    public final Object target;

    /**
     * Called when a list row is tapped, with the tap's adapter position. Kinds 1 and 2 move a
     * single highlighted row, kind 4 opens a detail sheet, kind 15 picks a country, kind 16 moves
     * a selection that is offset by a header row, and every other kind hands the position to the
     * tutorial fragment.
     */
    @Override
    public void onItemClick(int position, View view) {
        switch (kind) {
            case 1: {
                // The dialog and its adapter each keep their own index. favoriteIndex on the
                // dialog records the choice, while the adapter's selectedIndex decides which row
                // is drawn as selected.
                BetSheetDialog betSheetDialog = (BetSheetDialog)target;
                betSheetDialog.favoriteIndex = position;
                // The adapter index is read before it is overwritten, so the old row can still be
                // redrawn afterwards.
                Integer previousIndex = betSheetDialog.adapter.selectedIndex;
                // With no previous selection, only the new position is passed to f. Otherwise the
                // old index is passed first, then the new one. selectedIndex is updated before
                // either call.
                if (previousIndex != null) {
                    betSheetDialog.adapter.selectedIndex = position;
                    // If the tapped row is already the selected one, the same position is redrawn
                    // twice and the selection stays as it was.
                    betSheetDialog.adapter.notifyItemChanged(previousIndex);
                    betSheetDialog.adapter.notifyItemChanged(betSheetDialog.adapter.selectedIndex);
                }
                else {
                    // The assignment expression yields position, so this one line stores the new
                    // index and redraws that row.
                    betSheetDialog.adapter.notifyItemChanged(betSheetDialog.adapter.selectedIndex = position);
                }
                return;
            }
            case 2: {
                // The fragment's own selectedIndex is updated on every tap, including a tap on the
                // row that is already selected.
                LeagueDialogFragment leagueDialogFragment = (LeagueDialogFragment)target;
                leagueDialogFragment.selectedIndex = position;
                Integer previousIndex = leagueDialogFragment.adapter.selectedIndex;
                // Same selection rule as in kind 1.
                if (previousIndex != null) {
                    leagueDialogFragment.adapter.selectedIndex = position;
                    leagueDialogFragment.adapter.notifyItemChanged(previousIndex);
                    leagueDialogFragment.adapter.notifyItemChanged(leagueDialogFragment.adapter.selectedIndex);
                }
                else {
                    leagueDialogFragment.adapter.notifyItemChanged(leagueDialogFragment.adapter.selectedIndex = position);
                }
                return;
            }
            case 4: {
                FavoriteBetFragment favoriteBetFragment = (FavoriteBetFragment)target;
                // A fresh sheet is created for each tap, so nothing from an earlier sheet carries
                // over.
                BetSheetDialog betSheetDialog = new BetSheetDialog();
                // The chosen bet is sent as JSON under the "bet" key, and the receiving dialog
                // must read that same key.
                String betJson = new Gson().toJson(favoriteBetFragment.bets.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("bet", betJson);
                betSheetDialog.setArguments(bundle);
                // The sheet is shown through the child fragment manager, so it belongs to the bet
                // list fragment. The tag comes from a dialog that has not been added yet, so
                // getTag() returns null here.
                betSheetDialog.show(favoriteBetFragment.getChildFragmentManager(), betSheetDialog.getTag());
                return;
            }
            case 15: {
                CountryCodeDialogFragment countryCodeDialogFragment = (CountryCodeDialogFragment)target;
                // position is used as the array index as it is, with no header offset, unlike kind
                // 16.
                Country selectedCountry = countryCodeDialogFragment.countries[position];
                // The listener gets the chosen country before dismiss is called.
                countryCodeDialogFragment.listener.onCountrySelected(selectedCountry);
                // Because dismiss comes after the callback, the listener runs while the dialog is
                // still showing.
                countryCodeDialogFragment.dismiss();
                return;
            }
            case 16: {
                LoginFavoriteOperatorFragment loginFavoriteOperatorFragment = (LoginFavoriteOperatorFragment)target;
                // The list has a header row, so adapter positions are shifted by one.
                int newIndex = position - 1;
                // The fragment's selectedIndex holds a list index, with -1 for no selection, so it
                // is one less than the adapter position.
                int previousIndex = loginFavoriteOperatorFragment.selectedIndex;
                // Tapping the row that is already selected changes nothing.
                if (newIndex != previousIndex) {
                    // The fragment and its adapter both get the same list index, so the two stay
                    // in step.
                    loginFavoriteOperatorFragment.selectedIndex = newIndex;
                    OperatorAdapter operatorAdapter = loginFavoriteOperatorFragment.adapter;
                    operatorAdapter.selectedIndex = newIndex;
                    // A value of -1 means nothing was selected before, so there is no old row to
                    // pass on.
                    if (previousIndex > -1) {
                        // Indices are shifted back up by one to address adapter positions. Tapping
                        // position 3 sets selectedIndex to 2 and passes 3 to f.
                        operatorAdapter.notifyItemChanged(previousIndex + 1);
                    }
                    operatorAdapter.notifyItemChanged(newIndex + 1);
                }
                return;
            }
            default: {
                // Any kind without its own case lands here, and kind 20 is the kind built for this
                // branch.
                MatchesTutorialFragment matchesTutorialFragment = (MatchesTutorialFragment)target;
                String tag = MatchesTutorialFragment.TAG;
                // The position is passed on unchanged, with no header offset.
                matchesTutorialFragment.toggleSelection(position);
                return;
            }
        }
    }

    /**
     * Called once for each tab when a TabLayoutMediator attaches, so that each tab gets its label
     * from string resources.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 10: {
                // Labels come from the position alone, not from what the page holds.
                GlossaryActivity glossaryActivity = (GlossaryActivity)target;
                int zero = GlossaryActivity.ZERO;
                // Every position from 3 upward is labelled Goals.
                if (position == 0) {
                    tab.setText(glossaryActivity.getString(R.string.All));
                }
                else if (position == 1) {
                    tab.setText(glossaryActivity.getString(R.string._1X2));
                }
                else if (position == 2) {
                    tab.setText(glossaryActivity.getString(R.string.over_under));
                }
                else {
                    tab.setText(glossaryActivity.getString(R.string.Goals));
                }
                return;
            }
            case 21: {
                OddsFormDialog oddsFormDialog = (OddsFormDialog)target;
                String tag = OddsFormDialog.TAG;
                // No label is set while l() returns null.
                if (oddsFormDialog.getContext() != null) {
                    if (position == 0) {
                        tab.setText(oddsFormDialog.getString(R.string.Home));
                    }
                    else {
                        // Every position other than 0 gets the Away label.
                        tab.setText(oddsFormDialog.getString(R.string.Away));
                    }
                }
                return;
            }
            default: {
                // Reached by kind 23, the kind given to the purchase pager.
                PurchasePagerActivity purchasePagerActivity = (PurchasePagerActivity)target;
                int defaultIndex = PurchasePagerActivity.DEFAULT_INDEX;
                Objects.requireNonNull(purchasePagerActivity);
                // Only positions 0 and 1 get labels, and any other tab is left unlabelled.
                if (position == 0) {
                    tab.setText(purchasePagerActivity.getString(R.string.Subscriptions));
                }
                else if (position == 1) {
                    tab.setText(purchasePagerActivity.getString(R.string.Packages));
                }
                return;
            }
        }
    }

    /**
     * Receives the outcome of an API call. Every branch treats null data as a failure, and
     * errorCode is then compared with values such as 404, 409 and 500 to choose a message.
     */
    @Override
    public void onResult(Object data, int errorCode) {
        switch (kind) {
            case 0: {
                AccountTwoFactorFragment accountTwoFactorFragment = (AccountTwoFactorFragment)target;
                // A cast of null succeeds, so a failed call still reaches the checks below.
                User user = (User)data;
                int defaultIndex = AccountTwoFactorFragment.DEFAULT_INDEX;
                // The result is ignored unless both i() and l() are non-null.
                if (accountTwoFactorFragment.getActivity() != null && accountTwoFactorFragment.getContext() != null) {
                    // A non-null user means the verification went through.
                    if (user != null) {
                        // Only these profile fields are copied onto the stored user, and every
                        // other field on it is kept. setUser then stores the updated object.
                        App.getAccount().firstName = user.firstName;
                        App.getAccount().lastName = user.lastName;
                        App.getAccount().email = user.email;
                        App.getAccount().countryCode = user.countryCode;
                        App.getAccount().phoneNumber = user.phoneNumber;
                        App.getAccount().birthYear = user.birthYear;
                        App.setUser(App.getAccount());
                        NavController navController = NavHostFragment.findNavController(accountTwoFactorFragment);
                        // The screen is popped only while the current destination is still the
                        // two-factor screen, so a result arriving after the user moved on pops
                        // nothing else.
                        if ((navController.getCurrentDestination() != null) && (navController.getCurrentDestination().getId() == R.id.accountTwoFactorFragment)) {
                            navController.popBackStack();
                        }
                    }
                    else if (errorCode == 409) {
                        DialogHelper.showAlert(accountTwoFactorFragment.getString(R.string.warning), accountTwoFactorFragment.getString(R.string.this_email_or_phone_number_already_registered), accountTwoFactorFragment.getContext());
                        // onVerifyFailed runs before the button is re-enabled.
                        accountTwoFactorFragment.onVerifyFailed();
                        accountTwoFactorFragment.verifyButton.setEnabled(true);
                        accountTwoFactorFragment.verifyProgressBar.setVisibility(View.GONE);
                    }
                    else if (errorCode == 500) {
                        DialogHelper.showAlert(accountTwoFactorFragment.getString(R.string.warning), accountTwoFactorFragment.getString(R.string.an_error_with_two_factor_authentication_has_occurred_please_try_again), accountTwoFactorFragment.getContext());
                        accountTwoFactorFragment.onVerifyFailed();
                        accountTwoFactorFragment.verifyButton.setEnabled(true);
                        accountTwoFactorFragment.verifyProgressBar.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 3: {
                EditAccountFragment editAccountFragment = (EditAccountFragment)target;
                // The result is the full country list. It replaces the stored list only when it is
                // non-null and the fragment still has an activity.
                Country[] countries = (Country[])data;
                int initialValue = EditAccountFragment.INITIAL_VALUE;
                if (editAccountFragment.getActivity() != null && countries != null) {
                    editAccountFragment.countries = countries;
                    for (final Country country : countries) {
                        // Every country flagged as selected rewrites the inputs, so if several are
                        // flagged the last one wins.
                        if (country.isSelected) {
                            // The dialing code is shown with a leading plus, so phoneCode 90 shows
                            // as +90.
                            editAccountFragment.countryCodeInput.setText("+" + country.phoneCode);
                            // Glide.with(fragment) ties the image load to the fragment's
                            // lifecycle, and the placeholder shows until the flag arrives.
                            com.bumptech.glide.Glide.with(editAccountFragment).load(country.image).centerCrop().placeholder(R.drawable.placeholder).into(editAccountFragment.countryImage);
                            // The flag view is made visible only when some country is flagged as
                            // selected. With none flagged, its visibility is not touched.
                            editAccountFragment.countryImage.setVisibility(View.VISIBLE);
                            // The 36dp left padding keeps the code text clear of the flag image
                            // shown beside it.
                            editAccountFragment.countryCodeInput.setPadding(CommonUtils.dpToPx(36, editAccountFragment.getContext()), 0, 0, 0);
                        }
                    }
                }
                return;
            }
            case 6: {
                // Kind 6 reaches the fragment through the callback's owner, while kind 7 holds the
                // fragment directly.
                AdRewardCallback adRewardCallback = (AdRewardCallback)target;
                Boolean success = (Boolean)data;
                Objects.requireNonNull(adRewardCallback);
                // Any non-null result, true or false, runs both calls, while null leaves the
                // fragment untouched. Kinds 7, 12 and 13 follow the same rule.
                if (success != null) {
                    // The loading dialog is closed first, and then the fragment that showed it.
                    adRewardCallback.owner.fragment.loadingDialog.dismiss();
                    adRewardCallback.owner.fragment.dismiss();
                }
                return;
            }
            case 7: {
                AdDismissCallback adDismissCallback = (AdDismissCallback)target;
                Boolean success = (Boolean)data;
                Objects.requireNonNull(adDismissCallback);
                if (success != null) {
                    adDismissCallback.fragment.loadingDialog.dismiss();
                    adDismissCallback.fragment.dismiss();
                }
                return;
            }
            case 8: {
                ContactUsFragment contactUsFragment = (ContactUsFragment)target;
                Boolean success = (Boolean)data;
                int defaultCode = ContactUsFragment.defaultCode;
                // Once the fragment has lost its activity, nothing happens at all, and the button
                // is not restored either.
                if (contactUsFragment.getActivity() != null) {
                    // Only an explicit true counts as success. The send button is restored on
                    // every outcome.
                    if (success != null && success) {
                        NavController navController = NavHostFragment.findNavController(contactUsFragment);
                        if ((navController.getCurrentDestination() != null) && (navController.getCurrentDestination().getId() == R.id.contactUsFragment)) {
                            // Navigation happens only while the contact screen is current, so a
                            // late result cannot move the user off another screen.
                            navController.navigate(R.id.action_contactUsFragment_to_contactUsSuccessFragment, null);
                        }
                    }
                    else if (errorCode == 500) {
                        DialogHelper.showAlert(contactUsFragment.getString(R.string.warning), contactUsFragment.getString(R.string.an_error_occurred_while_saving_the_message_please_try_again), contactUsFragment.getContext());
                    }
                    contactUsFragment.sendButton.setEnabled(true);
                    contactUsFragment.sendButtonProgressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 12: {
                // Kind 12 reaches the fragment as owner and kind 13 as fragment. Both close the
                // loading dialog and then the fragment.
                AdRewardListener adRewardListener = (AdRewardListener)target;
                Boolean success = (Boolean)data;
                Objects.requireNonNull(adRewardListener);
                if (success != null) {
                    adRewardListener.owner.loadingDialog.dismiss();
                    adRewardListener.owner.dismiss();
                }
                return;
            }
            case 13: {
                AdDismissListener adDismissListener = (AdDismissListener)target;
                Boolean success = (Boolean)data;
                Objects.requireNonNull(adDismissListener);
                if (success != null) {
                    adDismissListener.fragment.loadingDialog.dismiss();
                    adDismissListener.fragment.dismiss();
                }
                return;
            }
            case 14: {
                // Handles one live-stats load for the match, storing the result on
                // match.live.stats and then showing it.
                LiveStatsFragment liveStatsFragment = (LiveStatsFragment)target;
                LiveStats[] liveStats = (LiveStats[])data;
                int initialTab = LiveStatsFragment.INITIAL_TAB;
                if (liveStatsFragment.getActivity() != null) {
                    if (liveStats != null) {
                        // The new array is stored before the adapter or any row is touched, so the
                        // loop below reads the new values.
                        liveStatsFragment.match.live.stats = liveStats;
                        // The first non-null result builds the adapter. Later results only update
                        // the existing rows in place.
                        if (liveStatsFragment.firstRun) {
                            // firstRun is still true when it is passed here and is cleared right
                            // after, so the adapter is built as a first run.
                            LiveStatsAdapter statsAdapter = new LiveStatsAdapter(liveStats, liveStatsFragment.firstRun, liveStatsFragment.getContext());
                            liveStatsFragment.statsList.setAdapter(statsAdapter);
                            liveStatsFragment.firstRun = false;
                        }
                        else {
                            // Update the visible rows in place and animate their bars.
                            for (int index = 0; index < liveStatsFragment.match.live.stats.length; ++index) {
                                // Index 0 is the header holder, which shows percentages. Every
                                // later index is a row holder, which shows raw counts. The casts
                                // depend on this split.
                                if (index == 0) {
                                    // findViewHolderForAdapterPosition returns null for rows that
                                    // are not currently laid out, such as rows scrolled off
                                    // screen.
                                    HeaderViewHolder headerViewHolder = (HeaderViewHolder)liveStatsFragment.statsList.findViewHolderForAdapterPosition(index);
                                    // A null holder is skipped, so only the stored stats change
                                    // for that index.
                                    if (headerViewHolder == null) continue;
                                    LiveStats headerStats = liveStatsFragment.match.live.stats[index];
                                    Context context = liveStatsFragment.getContext();
                                    // A missing value shows a dash instead of a percentage.
                                    headerViewHolder.homeTextView.setText((headerStats.home != null ? headerStats.home + "%" : "-"));
                                    headerViewHolder.awayTextView.setText(headerStats.away != null ? headerStats.away + "%" : "-");
                                    // The header bar spans the display width less 52dp. If
                                    // dpToPx(52, context) gives 156 on a 1080-pixel-wide display,
                                    // the total is 924. Home 60 and away 40 give homeShare 0.6 and
                                    // a target width of 554 after truncation.
                                    int totalBarWidth = CommonUtils.getRealDisplaySize(context).x - CommonUtils.dpToPx(52, context);
                                    // Null values or a non-positive sum would leave the share
                                    // undefined or divide by zero. The bar is instead set to half
                                    // the total width at once, without animation.
                                    if (headerStats.home == null || headerStats.away == null || headerStats.home + headerStats.away <= 0) {
                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)headerViewHolder.homeBar.getLayoutParams();
                                        layoutParams.width = totalBarWidth / 2;
                                        // setLayoutParams is needed for the view to pick up the
                                        // changed width.
                                        headerViewHolder.homeBar.setLayoutParams(layoutParams);
                                        continue;
                                    }
                                    // The cast to double avoids integer division, which would give
                                    // 0 whenever home is smaller than the sum.
                                    double homeShare = (double)headerStats.home / (headerStats.home + headerStats.away);
                                    // The cast truncates toward zero, so the target width never
                                    // exceeds the total width.
                                    int newHomeWidth = (int)(homeShare * totalBarWidth);
                                    // The animation starts from the measured width, so each
                                    // refresh moves the bar from where it is now rather than from
                                    // zero.
                                    ValueAnimator valueAnimator = ValueAnimator.ofInt(headerViewHolder.homeBar.getMeasuredWidth(), newHomeWidth);
                                    // The listener is given the holder so that each animation
                                    // frame can update that holder's bar.
                                    valueAnimator.addUpdateListener(new HeaderHomeBarWidthListener(headerViewHolder));
                                    // Every bar animation in this branch runs for 1000 ms.
                                    valueAnimator.setDuration(1000);
                                    valueAnimator.start();
                                    continue;
                                }
                                // Any index above 0 is cast to the row holder type.
                                RowViewHolder rowViewHolder = (RowViewHolder)liveStatsFragment.statsList.findViewHolderForAdapterPosition(index);
                                if (rowViewHolder == null) continue;
                                LiveStats rowStats = liveStatsFragment.match.live.stats[index];
                                Context context = liveStatsFragment.getContext();
                                // Rows show raw counts, with a dash for a missing value.
                                rowViewHolder.homeValueView.setText((rowStats.home != null ? String.valueOf(rowStats.home) : "-"));
                                rowViewHolder.awayValueView.setText(rowStats.away != null ? String.valueOf(rowStats.away) : "-");
                                if (rowStats.home == null || rowStats.away == null || rowStats.home + rowStats.away <= 0) {
                                    ConstraintLayout.LayoutParams homeLayoutParams = (ConstraintLayout.LayoutParams)rowViewHolder.homeBar.getLayoutParams();
                                    // Both bars drop to 2dp, the same minimum that is used for
                                    // small shares below.
                                    homeLayoutParams.width = CommonUtils.dpToPx(2, context);
                                    rowViewHolder.homeBar.setLayoutParams(homeLayoutParams);
                                    ConstraintLayout.LayoutParams awayLayoutParams = (ConstraintLayout.LayoutParams)rowViewHolder.awayBar.getLayoutParams();
                                    awayLayoutParams.width = CommonUtils.dpToPx(2, context);
                                    rowViewHolder.awayBar.setLayoutParams(awayLayoutParams);
                                    continue;
                                }
                                // Each side of a row gets half of the same reduced width. With 924
                                // pixels in total, each side gets 462. Home 3 and away 1 then give
                                // 346 and 115.
                                int availableBarWidth = (CommonUtils.getRealDisplaySize(context).x - CommonUtils.dpToPx(52, context)) / 2;
                                // This is the same double division as for the header, so home 3
                                // and away 1 give 0.75.
                                double homeShare = (double)rowStats.home / (rowStats.home + rowStats.away);
                                int homeWidth = (int)(homeShare * availableBarWidth);
                                // A small share is raised to 2dp so that side still shows a stub,
                                // the same width used when data is missing.
                                if (homeWidth < CommonUtils.dpToPx(2, context)) {
                                    homeWidth = CommonUtils.dpToPx(2, context);
                                }
                                ValueAnimator valueAnimator2 = ValueAnimator.ofInt(rowViewHolder.homeBar.getMeasuredWidth(), homeWidth);
                                valueAnimator2.addUpdateListener(new RowHomeBarWidthListener(rowViewHolder));
                                valueAnimator2.setDuration(1000);
                                valueAnimator2.start();
                                // The away width is computed on its own from the same total.
                                // Truncation can therefore leave the two sides a pixel short: 346
                                // plus 115 is 461, not 462.
                                int awayWidth = (int)(((double)rowStats.away / (rowStats.home + rowStats.away)) * availableBarWidth);
                                if (awayWidth < CommonUtils.dpToPx(2, context)) {
                                    awayWidth = CommonUtils.dpToPx(2, context);
                                }
                                // Both bars animate at the same time, each starting from its
                                // current measured width.
                                ValueAnimator valueAnimator3 = ValueAnimator.ofInt(rowViewHolder.awayBar.getMeasuredWidth(), awayWidth);
                                valueAnimator3.addUpdateListener(new RowAwayBarWidthListener(rowViewHolder));
                                valueAnimator3.setDuration(1000);
                                valueAnimator3.start();
                            }
                        }
                    }
                    // For status ids 5, 22 and 24 the pending refreshTask is removed from
                    // refreshHandler, so no further periodic reload stays queued from here.
                    if (liveStatsFragment.match.statusId == 5 || liveStatsFragment.match.statusId == 22 || liveStatsFragment.match.statusId == 24) {
                        // The removal runs only when both the handler and the task exist, so
                        // neither is used while null.
                        if ((liveStatsFragment.refreshHandler != null) && (liveStatsFragment.refreshTask != null)) {
                            liveStatsFragment.refreshHandler.removeCallbacks(liveStatsFragment.refreshTask);
                        }
                    }
                    // This counter advances for every result, null or not. The spinner stops and
                    // swipe refresh is disabled only once loadedCount reaches pendingLoads.
                    liveStatsFragment.loadedCount = liveStatsFragment.loadedCount + 1;
                    // With pendingLoads 2, the first result leaves the spinner running and the
                    // second one stops it.
                    if (liveStatsFragment.loadedCount >= liveStatsFragment.pendingLoads) {
                        liveStatsFragment.loading = false;
                        liveStatsFragment.swipeRefreshLayout.setRefreshing(false);
                        // Swipe refresh is disabled and not only stopped, so the pull gesture no
                        // longer starts a refresh.
                        liveStatsFragment.swipeRefreshLayout.setEnabled(false);
                    }
                }
                return;
            }
            case 17: {
                LoginFragment loginFragment = (LoginFragment)target;
                User user = (User)data;
                int defaultPosition = LoginFragment.DEFAULT_POSITION;
                if (loginFragment.getActivity() != null) {
                    if (user != null) {
                        // The user is stored before the onboarding checks, which read it back
                        // through App.getAccount().
                        App.setUser(user);
                        NavController navController = NavHostFragment.findNavController(loginFragment);
                        if ((navController.getCurrentDestination() != null) && (navController.getCurrentDestination().getId() == R.id.loginFragment)) {
                            // The checks follow onboarding order, and the first unmet step wins:
                            // operator first, then favorite operator when ipCountry is "TR", then
                            // odds format.
                            if (App.getAccount().operator == null) {
                                navController.navigate(R.id.action_loginFragment_to_loginOperatorFragment, null);
                            }
                            else if ((App.getAccount().ipCountry != null) && (App.getAccount().ipCountry.equals("TR")) && (App.getAccount().favoriteOperator.equals(""))) {
                                navController.navigate(R.id.action_loginFragment_to_loginFavoriteOperatorFragment, null);
                            }
                            else if (App.getAccount().oddsFormat.equals("")) {
                                navController.navigate(R.id.action_loginFragment_to_loginOddsFormatFragment, null);
                            }
                            else {
                                Context context = loginFragment.getContext();
                                // Intent.FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK makes
                                // MainActivity start in a fresh task and the login screens are not
                                // kept behind it.
                                // The host activity is finished as well.
                                loginFragment.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                // getActivity() is checked again, so only a fragment that is still
                                // attached finishes its host.
                                if (loginFragment.getActivity() != null) {
                                    loginFragment.getActivity().finish();
                                }
                            }
                        }
                    }
                    else if (errorCode == 500) {
                        DialogHelper.showAlert(loginFragment.getString(R.string.warning), loginFragment.getString(R.string.an_error_occurred_while_retrieving_user_data_please_try_again), loginFragment.getContext());
                    }
                    // The button and progress bar are restored on every outcome, including after
                    // navigating away.
                    loginFragment.loginButton.setEnabled(true);
                    loginFragment.loginProgressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 18: {
                LoginReferFragment loginReferFragment = (LoginReferFragment)target;
                Boolean success = (Boolean)data;
                int defaultPosition = LoginReferFragment.DEFAULT_POSITION;
                if (loginReferFragment.getActivity() != null) {
                    if (success != null && success) {
                        NavController navController = NavHostFragment.findNavController(loginReferFragment);
                        if ((navController.getCurrentDestination() != null) && (navController.getCurrentDestination().getId() == R.id.loginReferFragment)) {
                            // The constant is the receiver, so a null ipCountry takes the
                            // odds-format branch.
                            if ("TR".equals(App.getAccount().ipCountry)) {
                                navController.navigate(R.id.action_loginReferFragment_to_loginFavoriteOperatorFragment, null);
                            }
                            else {
                                navController.navigate(R.id.action_loginReferFragment_to_loginOddsFormatFragment, null);
                            }
                        }
                    }
                    else if (errorCode == 404) {
                        // onRedeemFailed runs before the alert for both 404 and 500. Other failure
                        // codes skip it.
                        loginReferFragment.onRedeemFailed();
                        DialogHelper.showAlert(loginReferFragment.getString(R.string.warning), loginReferFragment.getString(R.string.referral_code_not_valid), loginReferFragment.getContext());
                    }
                    else if (errorCode == 500) {
                        loginReferFragment.onRedeemFailed();
                        DialogHelper.showAlert(loginReferFragment.getString(R.string.warning), loginReferFragment.getString(R.string.an_error_occurred_while_redeeming_the_referral_code_please_try_again), loginReferFragment.getContext());
                    }
                    loginReferFragment.redeemButton.setEnabled(true);
                    loginReferFragment.redeemProgressBar.setVisibility(View.GONE);
                    // The skip button is also re-enabled on every outcome, as long as the fragment
                    // still has an activity.
                    loginReferFragment.skipButton.setEnabled(true);
                }
                return;
            }
            case 19: {
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment)target;
                Boolean success = (Boolean)data;
                int zeroValue = ResetPasswordFragment.ZERO_VALUE;
                if (resetPasswordFragment.getActivity() != null) {
                    if (success != null && success) {
                        // A successful reset only shows a message, and the user stays on the reset
                        // screen.
                        DialogHelper.showAlert(resetPasswordFragment.getString(R.string.successful), resetPasswordFragment.getString(R.string.your_password_has_been_sent_to_your_email_address), resetPasswordFragment.getContext());
                    }
                    else if (errorCode == 404) {
                        DialogHelper.showAlert(resetPasswordFragment.getString(R.string.warning), resetPasswordFragment.getString(R.string.user_registration_does_not_exist), resetPasswordFragment.getContext());
                    }
                    else if (errorCode == 500) {
                        DialogHelper.showAlert(resetPasswordFragment.getString(R.string.warning), resetPasswordFragment.getString(R.string.an_error_occurred_while_resetting_password_please_try_again), resetPasswordFragment.getContext());
                    }
                    resetPasswordFragment.resetButton.setEnabled(true);
                    resetPasswordFragment.resetButtonProgressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 22: {
                PackagesFragment packagesFragment = (PackagesFragment)target;
                User currentUser = (User)data;
                String tag = PackagesFragment.TAG;
                // A null user or a detached fragment leaves the stored user unchanged.
                if (packagesFragment.getActivity() != null && currentUser != null) {
                    // The fetched user replaces App.user outright and is then stored.
                    App.user = currentUser;
                    App.setUser(App.getAccount());
                }
                return;
            }
            case 24: {
                SubscriptionAckCallback subscriptionAckCallback = (SubscriptionAckCallback)target;
                Boolean success = (Boolean)data;
                // Each acknowledged purchase advances recordIndex, and the current user is fetched
                // once, when the count reaches recordCount. With recordCount 3, the third success
                // triggers the fetch. A false or null result does not advance the count.
                if (subscriptionAckCallback.parent.owner.getActivity() != null && success != null && success) {
                    // The count is kept on the purchase owner reached through parent.owner, not on
                    // this callback.
                    subscriptionAckCallback.parent.owner.recordIndex = subscriptionAckCallback.parent.owner.recordIndex + 1;
                    // The test is >=, so every success at or past recordCount fetches the user
                    // again. With recordCount 3, a fourth success starts a second fetch.
                    if (subscriptionAckCallback.parent.owner.recordIndex >= subscriptionAckCallback.parent.owner.recordCount) {
                        // The fetched user is delivered to a SessionResultCallback built on the
                        // same owner.
                        AuthApi.getCurrentUser(new SessionResultCallback(subscriptionAckCallback.parent.owner, 1));
                    }
                }
                return;
            }
            case 25: {
                SubscriptionPurchaseCallback subscriptionPurchaseCallback = (SubscriptionPurchaseCallback)target;
                Boolean success = (Boolean)data;
                // Same counting rule as kind 24, applied to the owner directly.
                if (subscriptionPurchaseCallback.owner.getActivity() != null && success != null && success) {
                    subscriptionPurchaseCallback.owner.recordIndex = subscriptionPurchaseCallback.owner.recordIndex + 1;
                    if (subscriptionPurchaseCallback.owner.recordIndex >= subscriptionPurchaseCallback.owner.recordCount) {
                        AuthApi.getCurrentUser(new SessionResultCallback(subscriptionPurchaseCallback.owner, 1));
                    }
                }
                return;
            }
            case 26: {
                StatsFragment statsFragment = (StatsFragment)target;
                StatsData statsData = (StatsData)data;
                int defaultTab = StatsFragment.defaultTab;
                if (statsFragment.getActivity() != null) {
                    if (statsData != null) {
                        // Both sides are stored first, and only then is updateStatsViews called.
                        statsFragment.match.analysis.homeStats = statsData.home;
                        statsFragment.match.analysis.awayStats = statsData.away;
                        statsFragment.updateStatsViews();
                    }
                    // This counts every result, including null data. Refresh ends only when
                    // resumeCount reaches createCount.
                    statsFragment.resumeCount = statsFragment.resumeCount + 1;
                    // With createCount 3, the spinner keeps running until the third result
                    // arrives, whether or not that result had data.
                    if (statsFragment.resumeCount >= statsFragment.createCount) {
                        statsFragment.loadStarted = false;
                        statsFragment.swipeRefreshLayout.setRefreshing(false);
                        statsFragment.swipeRefreshLayout.setEnabled(false);
                    }
                }
                return;
            }
            case 27: {
                SummaryFragment summaryFragment = (SummaryFragment)target;
                Summary[] summaries = (Summary[])data;
                int defaultIndex = SummaryFragment.defaultIndex;
                if (summaryFragment.getActivity() != null) {
                    // The match keeps its last summary when the result is null, and the adapter
                    // shows the kept one.
                    if (summaries != null) {
                        // Only a non-null result replaces the stored summaries.
                        summaryFragment.match.live.summary = summaries;
                    }
                    // The adapter is pointed at the stored array and fully redrawn on every
                    // result, even when nothing changed.
                    summaryFragment.adapter.summaries = summaryFragment.match.live.summary;
                    summaryFragment.adapter.notifyDataSetChanged();
                    // These are the same status ids as in the live stats branch, and for them the
                    // pending refreshRunnable is removed from handler.
                    if (summaryFragment.match.statusId == 5 || summaryFragment.match.statusId == 22 || summaryFragment.match.statusId == 24) {
                        if ((summaryFragment.handler != null) && (summaryFragment.refreshRunnable != null)) {
                            summaryFragment.handler.removeCallbacks(summaryFragment.refreshRunnable);
                        }
                    }
                    // Same completion counter as for live stats.
                    summaryFragment.retryCount = summaryFragment.retryCount + 1;
                    if (summaryFragment.retryCount >= summaryFragment.refreshCount) {
                        summaryFragment.refreshStarted = false;
                        summaryFragment.swipeRefreshLayout.setRefreshing(false);
                        summaryFragment.swipeRefreshLayout.setEnabled(false);
                    }
                }
                return;
            }
            default: {
                // Reached by kind 29, the kind given to CallbackOwner.
                CallbackOwner callbackOwner = (CallbackOwner)target;
                Boolean success = (Boolean)data;
                Objects.requireNonNull(callbackOwner);
                // Any non-null result, including false, goes on to requestAccess for the current
                // match.
                if (success != null) {
                    // The follow-up request uses the match id reached through the owner's outer
                    // fragment. Its result goes to a QuadeRelUpdateCallback built on the same
                    // owner.
                    QuadeRelApi2.getQuadeRel(callbackOwner.outer.fragment.quadeRel.match.id, new QuadeRelUpdateCallback(callbackOwner));
                }
                else {
                    // Code 400 also records quaderelExtra = 2 on the stored user. The alert below
                    // shows for every null result, not only for 400.
                    if (errorCode == 400) {
                        // The account is stored again right after quaderelExtra is set, so the
                        // change is kept.
                        App.getAccount().quaderelExtra = 2;
                        App.setUser(App.getAccount());
                    }
                    // The watch button and its progress view are restored before the alert is
                    // shown.
                    callbackOwner.outer.fragment.watchButton.setEnabled(true);
                    callbackOwner.outer.fragment.watchProgress.setVisibility(View.GONE);
                    DialogHelper.showAlert(callbackOwner.outer.fragment.getString(R.string.warning), callbackOwner.outer.fragment.getString(R.string.all_free_quaderel_access_for_today_have_been_exhausted), callbackOwner.outer.fragment.getContext());
                }
                return;
            }
        }
    }

    /**
     * Called by the Google Mobile Ads SDK when the user earns the reward of a rewarded ad. No
     * branch reads rewardItem, so only the fact that a reward was earned matters.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        switch (kind) {
            case 5: {
                // Only the flag is set here, and no view is updated.
                RewardAdCallback rewardAdCallback = (RewardAdCallback)target;
                // The reward only sets a flag here, and whatever reads rewardEarned acts on it
                // later.
                rewardAdCallback.fragment.rewarded = true;
                return;
            }
            case 9: {
                TorriNiaRewardedAdLoader torriNiaRewardedAdLoader = (TorriNiaRewardedAdLoader)target;
                // Unlike the other reward kinds, this one also refreshes the views immediately.
                torriNiaRewardedAdLoader.activity.reloadAfterAd = true;
                torriNiaRewardedAdLoader.activity.updateViews();
                return;
            }
            case 11: {
                AdLoadCallback adLoadCallback = (AdLoadCallback)target;
                adLoadCallback.fragment.rewarded = true;
                return;
            }
            default: {
                // Reached by kind 28, the kind given to RewardedAdCallback.
                RewardedAdCallback rewardedAdCallback = (RewardedAdCallback)target;
                // This branch sets rewardPending rather than a rewarded flag.
                rewardedAdCallback.fragment.rewardPending = true;
                return;
            }
        }
    }


    /**
     * Each constructor pairs one target type with a fixed kind, and these numbers must match the
     * switch cases above.
     */
    public CallbackDispatcher(CountryCodeDialogFragment countryCodeDialogFragment) {
        this.target = countryCodeDialogFragment;
        // 15 must match the country case in onItemClick.
        this.kind = 15;
    }

    public CallbackDispatcher(AccountTwoFactorFragment accountTwoFactorFragment) {
        this.target = accountTwoFactorFragment;
        // Kind 0 is the only kind whose onResult branch copies profile fields onto the stored
        // account.
        this.kind = 0;
    }

    public CallbackDispatcher(EditAccountFragment editAccountFragment) {
        this.target = editAccountFragment;
        this.kind = 3;
    }

    public CallbackDispatcher(FavoriteBetFragment betListFragment) {
        this.target = betListFragment;
        this.kind = 4;
    }

    public CallbackDispatcher(ContactUsFragment contactUsFragment) {
        this.target = contactUsFragment;
        this.kind = 8;
    }

    public CallbackDispatcher(GlossaryActivity glossaryActivity) {
        this.target = glossaryActivity;
        this.kind = 10;
    }

    public CallbackDispatcher(LiveStatsFragment liveStatsFragment) {
        this.target = liveStatsFragment;
        this.kind = 14;
    }

    public CallbackDispatcher(LoginFavoriteOperatorFragment loginFavoriteOperatorFragment) {
        this.target = loginFavoriteOperatorFragment;
        this.kind = 16;
    }

    public CallbackDispatcher(LoginFragment loginFragment) {
        this.target = loginFragment;
        this.kind = 17;
    }

    public CallbackDispatcher(LoginReferFragment loginReferFragment) {
        this.target = loginReferFragment;
        this.kind = 18;
    }

    public CallbackDispatcher(ResetPasswordFragment resetPasswordFragment) {
        this.target = resetPasswordFragment;
        this.kind = 19;
    }

    public CallbackDispatcher(PurchasePagerActivity purchasePagerActivity) {
        this.target = purchasePagerActivity;
        // 23 has no case of its own and relies on the default branch of onConfigureTab.
        this.kind = 23;
    }

    public CallbackDispatcher(StatsFragment statsFragment) {
        this.target = statsFragment;
        this.kind = 26;
    }

    public CallbackDispatcher(SummaryFragment summaryFragment) {
        this.target = summaryFragment;
        this.kind = 27;
    }

    public CallbackDispatcher(MatchesTutorialFragment matchesTutorialFragment) {
        this.target = matchesTutorialFragment;
        // 20 has no case of its own and relies on the default branch of onItemClick.
        this.kind = 20;
    }

    public CallbackDispatcher(OddsFormDialog oddsFormDialog) {
        this.target = oddsFormDialog;
        this.kind = 21;
    }

    public CallbackDispatcher(LeagueDialogFragment leagueDialogFragment) {
        this.target = leagueDialogFragment;
        this.kind = 2;
    }

    public CallbackDispatcher(BetSheetDialog betSheetDialog) {
        this.target = betSheetDialog;
        this.kind = 1;
    }

    public CallbackDispatcher(PackagesFragment packagesFragment) {
        this.target = packagesFragment;
        this.kind = 22;
    }

    public CallbackDispatcher(SubscriptionAckCallback subscriptionAckCallback) {
        this.target = subscriptionAckCallback;
        this.kind = 24;
    }

    public CallbackDispatcher(SubscriptionPurchaseCallback subscriptionPurchaseCallback) {
        this.target = subscriptionPurchaseCallback;
        this.kind = 25;
    }

    public CallbackDispatcher(RewardAdCallback rewardAdCallback) {
        this.target = rewardAdCallback;
        this.kind = 5;
    }

    public CallbackDispatcher(AdRewardCallback adRewardCallback) {
        this.target = adRewardCallback;
        this.kind = 6;
    }

    public CallbackDispatcher(AdDismissCallback adDismissCallback) {
        this.target = adDismissCallback;
        this.kind = 7;
    }

    public CallbackDispatcher(TorriNiaRewardedAdLoader torriNiaRewardedAdLoader) {
        this.target = torriNiaRewardedAdLoader;
        this.kind = 9;
    }

    public CallbackDispatcher(RewardedAdCallback rewardedAdCallback) {
        this.target = rewardedAdCallback;
        // 28 has no case of its own and relies on the default branch of onUserEarnedReward.
        this.kind = 28;
    }

    public CallbackDispatcher(CallbackOwner callbackOwner) {
        this.target = callbackOwner;
        // 29 relies on the default branch of onResult, so a new onResult case numbered 29 would
        // take this kind away from that branch.
        this.kind = 29;
    }

    public CallbackDispatcher(AdLoadCallback adLoadCallback) {
        this.target = adLoadCallback;
        this.kind = 11;
    }

    public CallbackDispatcher(AdRewardListener adRewardListener) {
        this.target = adRewardListener;
        this.kind = 12;
    }

    public CallbackDispatcher(AdDismissListener adDismissListener) {
        this.target = adDismissListener;
        this.kind = 13;
    }
}
