/*
 * Holds one video row's title, body and duration texts, the player view and a tappable
 * youtubeView. The adapter fills the texts, swaps playerListener on each bind and copies its
 * itemListener into listener. Taps on youtubeView go to a ClickHandler built with this holder.
 */
package app.introduction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import common.ItemClickListener;
import app.ui.settings.ClickHandler;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public ItemClickListener listener;
    public TextView titleView;
    public TextView bodyView;
    public TextView durationView;
    public YouTubePlayerView playerView;
    /**
     * This is kept so the next bind can remove the previous video's listener from the player.
     */
    public YouTubeVideoListener playerListener;
    public View youtubeView;
    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.titleText);
        bodyView = itemView.findViewById(R.id.bodyText);
        durationView = itemView.findViewById(R.id.durationText);
        playerView = itemView.findViewById(R.id.youTubePlayerView);
        youtubeView = itemView.findViewById(R.id.youtubeView);
        youtubeView.setOnClickListener(new ClickHandler(this));
    }
}
