package app.api;

/**
 * Response handler of the loaders written beside the first-commit ones. A listed 2xx status
 * delivers the body (or true where the body is not read), another listed status passes through
 * with null data. 401 refreshes the token and, once the refresh reports true, repeats the request
 * through retry, which hands the retried result to callback. Any other status, and a failure
 * without a response, report null with 500.
 */
public class ResponseHandler<T> implements retrofit2.Callback<T> {

    /** Repeats the loader's request for the caller held by outer. */
    public interface Retry {
        void run(ResponseHandler<?> outer);
    }

    public final Callback callback;
    private final boolean asTrue;
    private final Retry retry;
    private final int[] statuses;

    public ResponseHandler(Callback callback, boolean asTrue, Retry retry, int... statuses) {
        this.callback = callback;
        this.asTrue = asTrue;
        this.retry = retry;
        this.statuses = statuses;
    }

    @Override
    public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        int status = response.code();
        if (status == 401 && retry != null) {
            AuthApi.refreshToken(new Callback() {
                @Override
                public void onResult(Object result, int code) {
                    if (((Boolean) result) != null && ((Boolean) result))
                        retry.run(ResponseHandler.this);
                    else
                        callback.onResult(null, 500);
                }
            });
            return;
        }
        for (int listed : statuses) {
            if (listed != status) continue;
            if (status >= 200 && status < 300)
                callback.onResult(asTrue ? Boolean.TRUE : response.body(), status);
            else
                callback.onResult(null, status);
            return;
        }
        callback.onResult(null, 500);
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        callback.onResult(null, 500);
    }
}
