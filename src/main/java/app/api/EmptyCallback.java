package app.api;

/** Ignores both outcomes of a request whose answer nobody reads. */
public class EmptyCallback implements retrofit2.Callback<Object> {

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
    }
}
