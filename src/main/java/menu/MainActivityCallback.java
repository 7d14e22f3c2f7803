/*
 * Handles clicks from both drawer lists and the game-of-the-day result, with mode, fixed at
 * construction, picking the behavior. Clicks read MainActivity's menuTitles and menuAdapter.dimmed
 * to choose a screen, and every click closes the drawer. Results clear the dim on that row or open
 * the game screen.
 */
package menu;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zenrolia.win2win.model.TorriNia;
import com.zenrolia.win2win.ui.account.AccountNavigationActivity;
import com.zenrolia.win2win.ui.contactus.ContactUsNavigationActivity;
import com.zenrolia.win2win.ui.glossary.GlossaryActivity;
import com.zenrolia.win2win.ui.introduction.IntroductionNavigationActivity;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.menu.AboutUsActivity;
import com.zenrolia.win2win.ui.menu.NoticeActivity;
import com.zenrolia.win2win.ui.menu.ReferActivity;
import com.zenrolia.win2win.ui.purchase.PurchasePagerActivity;
import com.zenrolia.win2win.ui.rallania.RallaniaPagerActivity;
import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;

import app.api.Callback;
import app.ui.settings.DialogActionCallback;
import common.ItemClickListener;

/**
 * mode values:
 * 0 - drawer row tap: position 0 is the header, row p is menuTitles[p - 1]; opens that screen
 * 1 - bottom drawer list tap (Notice)
 * 2 - game of the day at start-up: one exists → the Game of the Day row is no longer dimmed
 * other - game of the day after a push event: one exists → open it
 */
public final class MainActivityCallback implements ItemClickListener, Callback<TorriNia> {
    private final MainActivity activity;
    private final int mode;

    public MainActivityCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The Notice list has one row, so position is not checked here.
        if (mode == 1) {
            activity.startActivity(new Intent(activity, NoticeActivity.class));
        } else if (position > 0) {
            // The case strings must match menuTitles exactly; a title with no case opens nothing,
            // yet the drawer still closes.
            switch (activity.menuTitles[position - 1]) {
                case "Account":
                    activity.startActivity(new Intent(activity, AccountNavigationActivity.class));
                    break;
                case "Game of the Day":
                    // A dimmed row means there is no game of the day to show.
                    if (!activity.menuAdapter.dimmed) {
                        activity.startActivity(new Intent(activity, TorriNiaActivity.class));
                    }
                    break;
                case "Purchase":
                    activity.startActivity(new Intent(activity, PurchasePagerActivity.class));
                    break;
                case "Rallania":
                    activity.startActivity(new Intent(activity, RallaniaPagerActivity.class));
                    break;
                case "Glossary":
                    activity.startActivity(new Intent(activity, GlossaryActivity.class));
                    break;
                case "Introduction Guide":
                    activity.startActivity(new Intent(activity, IntroductionNavigationActivity.class));
                    break;
                case "Refer to a Friend":
                    activity.startActivity(new Intent(activity, ReferActivity.class));
                    break;
                case "Give a Rating": {
                    // The review flow request runs asynchronously, and DialogActionCallback
                    // receives its finished task.
                    ReviewManager manager = ReviewManagerFactory.create(activity);
                    manager.requestReviewFlow().addOnCompleteListener(new DialogActionCallback(activity, manager));
                    break;
                }
                case "About Us":
                    activity.startActivity(new Intent(activity, AboutUsActivity.class));
                    break;
                case "Contact Us":
                    activity.startActivity(new Intent(activity, ContactUsNavigationActivity.class));
                    break;
            }
        }
        // Runs after every click, even a header tap or an unmatched title.
        activity.drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onResult(TorriNia result, int statusCode) {
        // A null result means there is no game of the day, and a finishing activity should neither
        // have its list changed nor start another screen.
        if (result == null || activity.isFinishing()) {
            return;
        }
        if (mode == 2) {
            // Clearing dimmed is what lets a later tap on the row open the game screen.
            activity.showIcons = false;
            activity.menuAdapter.dimmed = false;
            // Game of the Day is menuTitles[1], shown below the header at position 2.
            activity.menuAdapter.notifyItemChanged(2);
        } else {
            // Any mode other than 2 opens the game screen directly once a result exists.
            activity.startActivity(new Intent(activity, TorriNiaActivity.class));
        }
    }
}
