/*
 * Cues one row's video in the player once the player reports it is ready.
 */
package app.introduction;

import androidx.annotation.NonNull;

import com.zenrolia.win2win.model.Video;

public class YouTubeVideoListener extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
    public final Video video;

    public YouTubeVideoListener(final VideoViewHolder videoViewHolder, Video video) {
        this.video = video;
    }

    @Override
    public void onReady(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
        // The watch-page prefix is stripped to leave the id, and a url without that prefix is
        // passed on unchanged; cueVideo loads at 0 seconds without playing.
        String videoId = video.url.replace("https://www.youtube.com/watch?v=", "");
        youTubePlayer.cueVideo(videoId, 0f);
    }
}
