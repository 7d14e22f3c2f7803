/*
 * Opens the Game of the Day, Rallania, Glossary, Contact Us and Introduction Guide screens as
 * Robolectric activities against ServerRule's local server, and drives them through clicks and
 * direct callback calls. Requests finish asynchronously, so each step either idles the main looper
 * or polls with ServerRule.idleUntil until a loading flag or a button state changes. The helpers
 * find the current navigation fragment, a ViewPager2 page by tag and a laid-out RecyclerView row,
 * and they read the last dialog's text and then dismiss it. The Contact Us test points
 * ApiHost.PROPERTY at an unused port to make a send fail.
 */
package com.zenrolia.win2win.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.contactus.ContactUsFragment;
import com.zenrolia.win2win.ui.contactus.ContactUsNavigationActivity;
import com.zenrolia.win2win.ui.contactus.ContactUsSuccessFragment;
import com.zenrolia.win2win.ui.glossary.GlossaryActivity;
import com.zenrolia.win2win.ui.introduction.IntroductionFragment;
import com.zenrolia.win2win.ui.introduction.IntroductionNavigationActivity;
import com.zenrolia.win2win.ui.introduction.VideoFragment;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.zenrolia.win2win.ui.rallania.RallaniaPagerActivity;
import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiHost;
import app.introduction.VideoViewHolder;
import app.introduction.YouTubeVideoListener;
import app.rallania.RallaniaFragment;
import app.rallania.RallaniaFragment2;
import app.torrinia.ui.TorriNiaPurchaseFragment;
import app.torrinia.ui.TorriNiaResultCallback;
import testsupport.ServerRule;

/** Game of the Day, Rallania, Glossary, Contact Us and the Introduction Guide against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

    /**
     * JUnit creates a new rule for each test, giving it its own server and signIn.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    static void idle() {
        // Runs the tasks queued on the main looper, so posted work and delivered callbacks take
        // effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume, and idle then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static Fragment current(FragmentActivity activity) {
        // The screen shown is the primary navigation fragment of the NavHostFragment with id
        // navHostFragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The fragment ViewPager2 shows at position. */
    static Fragment page(FragmentActivity activity, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which equals the
        // position under the default item ids.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        // An exact 1000 by 8000 layout binds the rows, because findViewHolderForAdapterPosition
        // returns null for a position that has not been laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 8000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is dismissed once its text has been read.
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }

    @Test
    public void gameOfTheDayShowsTheGameAndNotesItInFenleMex() {
        rule.signIn("ada@mail.example", "secret1");
        // Paid time is granted so the game shows without the ad wait that the next test covers.
        rule.server.setPaid("ada@mail.example", "pro_ends_at", 7);
        TorriNiaActivity activity = start(TorriNiaActivity.class);
        // Waits until the game has loaded and the refresh has ended.
        ServerRule.idleUntil(() -> activity.torriNia != null && !activity.refreshing);
        assertFalse(activity.homeText.getText().toString().isBlank());
        assertEquals(App.context.getString(R.string.Referee) + ": " + activity.torriNia.match.referee.name, activity.refereeText.getText().toString());

        // The first click adds the game to FenleMex and the second removes it. The test treats the
        // button becoming enabled again as the sign that each request has finished.
        activity.fenleMexButton.performClick();
        ServerRule.idleUntil(() -> activity.fenleMexButton.isEnabled());
        assertNotNull(activity.torriNia.fenlemex);
        activity.fenleMexButton.performClick();
        ServerRule.idleUntil(() -> activity.fenleMexButton.isEnabled());
        assertEquals(null, activity.torriNia.fenlemex);

        // With statusId set to 3, the click shows the the_game_has_started message.
        activity.torriNia.match.statusId = 3;
        activity.fenleMexButton.performClick();
        assertEquals(App.context.getString(R.string.the_game_has_started), dialogMessage());
    }

    @Test
    public void gameOfTheDayWaitsForTheAdAndWithoutViewsLeftOffersThePackages() {
        rule.signIn("ada@mail.example", "secret1");
        TorriNiaActivity first = start(TorriNiaActivity.class);
        ServerRule.idleUntil(() -> !first.refreshing);
        // The free view waits for a rewarded ad, which never fills here: the game stays hidden.
        assertEquals(" ", first.homeText.getText().toString());

        // With no free view left the list answers 402; the stand-in server never runs out, so that answer is handed over here.
        TorriNiaActivity second = start(TorriNiaActivity.class);
        ServerRule.idleUntil(() -> !second.refreshing);
        // Hands a 402 answer with null data straight to the callback; idle then lets the purchase
        // popup be added.
        new TorriNiaResultCallback(second, 1).onResult(null, 402);
        idle();
        TorriNiaPurchaseFragment popup = null;
        // Scans the activity's fragments for the popup; if more than one matches, the last one is
        // kept.
        for (Fragment fragment : second.getSupportFragmentManager().getFragments())
            if (fragment instanceof TorriNiaPurchaseFragment) popup = (TorriNiaPurchaseFragment) fragment;
        // The popup's purchase button starts PurchasePagerActivity with index 1 and finishes the
        // game screen.
        popup.getDialog().findViewById(R.id.purchaseButton).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(PurchasePagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", 0));
        assertTrue(second.isFinishing());
    }

    @Test
    public void rallaniaShowsBothTabsAndReloadsForTheChosenPeriod() {
        rule.signIn("ada@mail.example", "secret1");
        RallaniaPagerActivity activity = start(RallaniaPagerActivity.class);
        assertEquals("Win2Win", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("User", activity.tabLayout.getTabAt(1).getText().toString());
        // Page 0 is a RallaniaFragment2 and page 1 a RallaniaFragment, and the test waits for each
        // one's data and refresh.
        RallaniaFragment2 win2win = (RallaniaFragment2) page(activity, 0);
        ServerRule.idleUntil(() -> win2win.rallania != null && !win2win.swipeRefresh.isRefreshing());
        assertTrue(win2win.percentageText.getText().toString().endsWith("%"));

        // The annual button reveals the daily button. Picking daily sets period and hides the
        // annual button, and the page then reloads, so the test waits for the refresh to end.
        win2win.annualButton.performClick();
        assertEquals(View.VISIBLE, win2win.dailyButton.getVisibility());
        win2win.dailyButton.performClick();
        assertEquals("daily", win2win.period);
        assertEquals(View.GONE, win2win.annualButton.getVisibility());
        ServerRule.idleUntil(() -> !win2win.swipeRefresh.isRefreshing());

        // Switching without a smooth scroll and then idling lets ViewPager2 create page 1 before
        // it is looked up by tag.
        activity.viewPager.setCurrentItem(1, false);
        idle();
        RallaniaFragment user = (RallaniaFragment) page(activity, 1);
        ServerRule.idleUntil(() -> user.user != null && !user.swipeRefreshLayout.isRefreshing());
        assertTrue(user.percentageText.getText().toString().endsWith("%"));
    }

    @Test
    public void glossaryHasFourTabsOverFourPages() {
        // This test opens the screen without signIn.
        GlossaryActivity activity = start(GlossaryActivity.class);
        TabLayout tabs = activity.tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals(App.context.getString(R.string._1X2), tabs.getTabAt(1).getText().toString());
        // Selecting tab 3 moves the pager to page 3, whose root view is a RecyclerView with one
        // item.
        tabs.selectTab(tabs.getTabAt(3));
        idle();
        assertEquals(3, activity.viewPager.getCurrentItem());
        RecyclerView goals = (RecyclerView) page(activity, 3).getView();
        assertEquals(1, goals.getAdapter().getItemCount());
        // actionButton finishes the activity.
        activity.actionButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactUsCountsTheMessageAndSendsIt() {
        rule.signIn("ada@mail.example", "secret1");
        ContactUsNavigationActivity activity = start(ContactUsNavigationActivity.class);
        ContactUsFragment form = (ContactUsFragment) current(activity);
        // Name and email are filled in from the signed-in account.
        assertEquals("Test User", form.nameText.getText().toString());
        assertEquals("ada@mail.example", form.emailText.getText().toString());

        form.bodyText.setText("Hello");
        // The counter shows the typed length over a 1024 limit, so "Hello" gives 5 / 1024.
        assertEquals("5 / 1024", form.countText.getText().toString());
        // Pointing ApiHost at port 1 on the loopback address makes the send fail, and the error
        // dialog follows.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:1");
        form.sendButton.performClick();
        // sendButton is enabled again once the send has finished.
        ServerRule.idleUntil(() -> form.sendButton.isEnabled());
        assertEquals(App.context.getString(R.string.an_error_occurred_while_saving_the_message_please_try_again), dialogMessage());

        // Pointing back at the rule's server lets the retry succeed: the success page is shown and
        // the server records the body it received.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + rule.server.port());
        form.sendButton.performClick();
        ServerRule.idleUntil(() -> current(activity) instanceof ContactUsSuccessFragment);
        assertEquals("Hello", rule.server.messages.get(0).get("body"));

        ((ContactUsSuccessFragment) current(activity)).webButton.performClick();
        // webButton starts an activity whose data is the store_link_web string.
        assertEquals(App.context.getString(R.string.store_link_web), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void introductionGuideStartsToursAndOpensTheTappedVideo() {
        rule.signIn("ada@mail.example", "secret1");
        IntroductionNavigationActivity activity = start(IntroductionNavigationActivity.class);
        IntroductionFragment list = (IntroductionFragment) current(activity);
        // Waits for two videos; by then refreshing has stopped and pull-to-refresh is disabled on
        // this list.
        ServerRule.idleUntil(() -> list.videos.length == 2);
        assertFalse(list.swipeRefreshLayout.isRefreshing());
        assertFalse(list.swipeRefreshLayout.isEnabled());

        // Row 0's gamesLayout starts MatchesTutorialActivity.
        row(list.recyclerView, 0).itemView.findViewById(R.id.gamesLayout).performClick();
        assertEquals(MatchesTutorialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a row bound again for another video keeps only that video's player listener
        VideoViewHolder videoRow = (VideoViewHolder) row(list.recyclerView, 1);
        YouTubeVideoListener shown = videoRow.playerListener;
        // Rebinding the row to position 2 has to remove the earlier listener, so removing it again
        // returns false.
        list.adapter.onBindViewHolder(videoRow, 2);
        assertFalse(videoRow.playerView.removeYouTubePlayerListener(shown));

        // Tapping row 1's player opens VideoFragment for videos[0], so the video rows start at
        // position 1, and the action button is hidden there.
        row(list.recyclerView, 1).itemView.findViewById(R.id.youtubeView).performClick();
        idle();
        VideoFragment video = (VideoFragment) current(activity);
        assertEquals(list.videos[0].id, video.video.id);
        assertEquals(View.GONE, activity.actionButton.getVisibility());
    }
}
