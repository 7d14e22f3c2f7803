/*
 * Sends a purchase receipt to the server, tagged "android" when Play Services are available and
 * "huawei" otherwise, and reports true on success. A 401 calls AuthApi.refreshToken and, on a true
 * result, sends the same receipt again with the callback wrapped in BooleanRetryCallback.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

public class PlatformVerifier {
    public static void verifyPlatform(String receipt, Callback<Boolean> callback){
        String platform = App.isPlayServicesAvailable() ? "android" : "huawei";
        ApiClient.createAuthClient().create(PurchaseApi.class).savePurchase(App.context.getString(R.string.lang), platform, receipt).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> b, retrofit2.Response<Object> w) {
                // Success here is 201, not 200. A 200 or any other code falls through to null with
                // 500, and so does a transport failure, so failure is reported as null, never
                // false.
                if (w.code() == 201) {
                    callback.onResult(true, w.code());
                } else if (w.code() == 401) {
                    // Session expired: refresh the token and retry once it succeeds
                    AuthApi.refreshToken(new Callback() {
                        @Override
                        public void onResult(Object result, int code) {

                            if (((Boolean) result) != null && ((Boolean) result)) {
                                verifyPlatform(receipt, new BooleanRetryCallback(callback));
                            }
                        }
                    });
                } else callback.onResult(null, 500);
            }

            @Override
            public void onFailure(retrofit2.Call<Object> b, Throwable throwable) {
                callback.onResult(null, 500);
            }
        });
    }
}
