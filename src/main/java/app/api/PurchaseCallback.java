package app.api;

/**
 * 200 reports true and ignores the body. 404 passes through with null, and any other status or
 * failure without a response reports 500.
 */
public class PurchaseCallback implements he.d_2<Object> {

    public final Callback callback;

    public PurchaseCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(he.b_2<Object> call, he.w_2<Object> response) {
        int status = response.a.d_4;
        if (status == 200) {
            callback.onResult(true, status);
        } else if (status == 404) {
            callback.onResult(null, status);
        } else {
            callback.onResult(null, 500);
        }
    }

    @Override
    public void b(he.b_2<Object> call, Throwable t) {
        callback.onResult(null, 500);
    }

}
