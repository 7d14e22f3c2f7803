package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/**
 * Saves a purchase receipt on the backend. Only a 201 reply counts as success and is reported as
 * true.
 */
public class PlatformVerifier {
    public static void verifyPlatform(String receipt, Callback<Boolean> callback){
        // Any device without Play Services is tagged "huawei".
        String platform = App.isPlayServicesAvailable() ? "android" : "huawei";
        ApiClient.createAuthClient().b(PurchaseApi.class).savePurchase(App.context.getString(R.string.lang), platform, receipt).L(new he.d_2<Object>() {
            @Override
            public void a(he.b_2<Object> b, he.w_2<Object> w) {
                if (w.a.d_4 == 201) {
                    callback.onResult(true, w.a.d_4);
                } else if (w.a.d_4 == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {

                            // The null check must come first, because unboxing a null Boolean
                            // throws NullPointerException.
                            if (((Boolean) result) != null && ((Boolean) result)) {
                                verifyPlatform(receipt, new SaveResultCallback(this));
                            }
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void b(he.b_2<Object> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
