package app.api;

/**
 * 201 reports true, while 400 and 409 pass through with null so callers can tell them apart.
 * Everything else is 500.
 */
public class CreateResultCallback implements he.d_2<Object> {

    public final Callback callback;

    public CreateResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(he.b_2<Object> call, he.w_2<Object> response) {
        int status = response.a.d_4;
        if (status == 201) {
            callback.onResult(true, status);
        } else if (status == 400 || status == 409) {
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
