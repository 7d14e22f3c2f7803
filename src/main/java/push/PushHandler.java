package push;

import android.content.Intent;

import com.onesignal.l2_2;
import com.zenrolia.win2win.App;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import events.MatchEvent;

/**
 * Opens the app on a tapped notification: its "type" (a tab name, "game of the day") and
 * "match_id" become a sticky MatchEvent that MainActivity and the match screens read once they are
 * up.
 */
public final class PushHandler implements l2_2.OpenedHandler {
    public static final PushHandler INSTANCE = new PushHandler();

    @Override
    public void notificationOpened(JSONObject data) {
        MatchEvent event = new MatchEvent(data.optString("type"));
        if (data.has("match_id")) {
            event.matchId = data.optInt("match_id");
        }
        EventBus.getDefault().postSticky(event);

        Intent intent = App.context.getPackageManager().getLaunchIntentForPackage(App.context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context.startActivity(intent);
    }
}
