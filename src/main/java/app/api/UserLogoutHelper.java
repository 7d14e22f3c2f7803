package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** Redeems the invitation code typed on the login referral step; 404 for an unknown code. */
public class UserLogoutHelper {

    public static void logout(String code, Callback callback) {
        ApiClient.createAuthClient().create(InvitationApi.class).redeem(App.context.getString(R.string.lang), code)
                .enqueue(new ResponseHandler<>(callback, true, outer -> logout(code, outer.callback), 200, 404));
    }
}
