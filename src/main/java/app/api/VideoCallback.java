/*
 * Adapts Retrofit's callback to a single listener method, so callers handle success, an error
 * status and a network failure in one place, told apart by whether the array is null.
 */
package app.api;

import com.zenrolia.win2win.model.Video;

/** Hands the videos to the listener on 200, and null on any other outcome. */
public class VideoCallback implements retrofit2.Callback<Video[]> {

    public interface Listener {
        void onVideos(String message, Video[] value);
    }

    public final Listener listener;

    public VideoCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<Video[]> call, retrofit2.Response<Video[]> response) {
        // Any status other than 200 passes null, while the response's status message is still
        // handed over.
        listener.onVideos(response.message(), response.code() == 200 ? response.body() : null);
    }

    @Override
    public void onFailure(retrofit2.Call<Video[]> call, Throwable t) {
        // On failure the listener gets the throwable's message, which may be null.
        listener.onVideos(t.getMessage(), null);
    }
}
