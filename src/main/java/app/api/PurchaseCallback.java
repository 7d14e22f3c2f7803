/*
 * Maps a Retrofit reply to a Callback result without reading the body. 200 gives true, 404 gives
 * null with 404, and any other code or a network failure gives null with 500.
 */
package app.api;

public class PurchaseCallback implements retrofit2.Callback<Object> {

    public final Callback callback;

    public PurchaseCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        int status = response.code();
        if (status == 200) {
            callback.onResult(true, status);
        } else if (status == 404) {
            callback.onResult(null, status);
        } else {
            callback.onResult(null, 500);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        callback.onResult(null, 500);
    }

}
