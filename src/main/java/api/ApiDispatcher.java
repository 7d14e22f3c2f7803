/*
 * Posts the contact form through the auth client's MessageApi in the app's language. Only 200 is
 * accepted and becomes true, and on 401 the same message is sent again for the same callback once
 * the token refresh reports true.
 */
package api;

import app.api.ApiClient;
import app.api.Callback;
import app.api.MessageApi;
import app.api.ResponseHandler;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** Sends the Contact Us message: true on success, else null with 500. */
public class ApiDispatcher {

    public static void sendContactMessage(String name, String email, String message, Callback callback) {
        ApiClient.createAuthClient().create(MessageApi.class).addMessage(App.context.getString(R.string.lang), name, email, message)
                .enqueue(new ResponseHandler<>(callback, true, outer -> sendContactMessage(name, email, message, outer.callback), 200));
    }
}
