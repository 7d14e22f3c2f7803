package viewholders;

import com.onesignal.l2_2;

import org.json.JSONObject;

/**
 * Stand-in for the push service's foreground-notification handler that App registers (despite its
 * name): the push stand-in delivers nothing, so there is nothing to show.
 */
public class RefereeMatchViewHolder implements l2_2.ForegroundHandler {
    @Override
    public void notificationReceived(JSONObject data) {
    }
}
