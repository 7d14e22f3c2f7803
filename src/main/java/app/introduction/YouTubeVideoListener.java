package app.introduction;

import androidx.annotation.NonNull;

import com.zenrolia.win2win.model.Video;

public class YouTubeVideoListener extends gc.a_2 {
    public final Video video;

    public YouTubeVideoListener(final VideoViewHolder videoViewHolder, Video video) {
        this.video = video;
    }

    @Override
    public void n(@NonNull fc.e_2 youTubePlayer) {
        String videoId = video.url.replace("https://www.youtube.com/watch?v=", "");
        youTubePlayer.c(videoId, 0f);
    }
}
