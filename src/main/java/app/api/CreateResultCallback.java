/*
 * Turns a Retrofit reply into a Callback result. 201 gives true; 400 and 409 give null with their
 * own code; any other code, or a network failure, gives null with 500.
 */
package app.api;

public class CreateResultCallback implements retrofit2.Callback<Object> {

    public final Callback callback;

    public CreateResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        int status = response.code();
        if (status == 201) {
            callback.onResult(true, status);
        } else if (status == 400 || status == 409) {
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
