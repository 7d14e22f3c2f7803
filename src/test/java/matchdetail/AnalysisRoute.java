package matchdetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.analysis.AnalysisFragment;
import com.zenrolia.win2win.ui.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.Callback;
import app.api.MatchLoader;
import testsupport.ServerRule;

/**
 * Matches tab → a match's analysis → its section pages, against the stand-in server: what the page tests share.
 * (An empty suite itself, so a JUnit run handed this file runs nothing here.)
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({})
public abstract class AnalysisRoute {

    @Rule
    public final ServerRule rule = new ServerRule();

    ActivityController<MainActivity> controller;
    MainActivity activity;
    NavController nav;

    @After
    public void closeActivity() {
        // Fragments still on the (static) event bus would receive later tests' sticky events.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Signs in, starts MainActivity and returns the match's arguments as the analysis screen gets them. */
    Bundle start(long matchId) {
        User user = rule.signIn("ada@mail.example", "secret1");
        if (user.operator == null) {
            // the sportsbook picked during sign-up (trends rows depend on it); the stand-in server sends none
            user.operator = new Operator("Oddsea", 0);
            user.operator.id = 2;
            App.setUser(user);
        }
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().putBoolean("matchesTutorialDidAppear", true).apply();
        Match match = ServerRule.call((Callback<Match> cb) -> MatchLoader.fetchMatch(matchId, cb)).data;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav = ((NavHostFragment) activity.matchesFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment)).getNavController();
        Bundle args = new Bundle();
        args.putString("match", new Gson().toJson(match));
        return args;
    }

    /** The analysis screen of the match, once loaded. */
    AnalysisFragment analysis(long matchId) {
        Bundle args = start(matchId);
        nav.navigate(R.id.analysisFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        AnalysisFragment analysis = (AnalysisFragment) current();
        waitFor(() -> !analysis.loading && analysis.match.analysis != null);
        return analysis;
    }

    /** Taps the analysis menu button and waits until the page's tabs or stats show. */
    <T extends Fragment> T open(long matchId, int button) {
        AnalysisFragment analysis = analysis(matchId);
        analysis.getView().findViewById(button).performClick();
        waitFor(() -> current() != analysis);
        return (T) current();
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.matchesFragment.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper (advancing its clock) until done; the network answers on its own threads. */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager's page at position (ViewPager2 tags them "f" + position). */
    static <T extends Fragment> T page(Fragment pager, View viewPager, int position) {
        layout(viewPager);
        return (T) pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }
}
