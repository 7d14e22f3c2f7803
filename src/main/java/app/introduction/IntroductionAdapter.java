/*
 * Builds a list whose first row is a walkthrough with five tutorial entries and whose other rows
 * each show one video, so row p (p ≥ 1) shows videos[p-1]. Each view type is a layout resource id,
 * so onCreateViewHolder inflates it directly and picks the holder class from it. Walkthrough taps
 * go to TutorialClickListener with indexes 0 to 4. Video rows get a per-video YouTubeVideoListener
 * and whatever itemListener holds at bind time, so setting itemListener later only reaches rows
 * bound after that.
 */
package app.introduction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Video;

import common.ItemClickListener;
import app.ui.settings.ViewInflater;

/**
 * The fields are public because IntroductionCallbacks swaps videos in place and then calls
 * notifyDataSetChanged.
 */
public class IntroductionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener itemListener;
    public Video[] videos;
    public Context context;

    public IntroductionAdapter(Video[] videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra row is the walkthrough, so an empty array still yields one row.
        return videos.length+1;
    }

    // The layout resource doubles as the view type
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return R.layout.item_walkthrough;
        } else {
            return R.layout.item_video;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast is sound only because getItemViewType returns the walkthrough layout for
        // position 0 alone.
        if(position == 0) {
            WalkthroughViewHolder wtvh = (WalkthroughViewHolder) holder;
            // The context is set before the listeners because TutorialClickListener starts
            // activities from it.
            wtvh.context = context;
            wtvh.gamesLayout.setOnClickListener(new TutorialClickListener(wtvh, 0));
            wtvh.fenleMexLayout.setOnClickListener(new TutorialClickListener(wtvh, 1));
            wtvh.liveLayout.setOnClickListener(new TutorialClickListener(wtvh, 2));
            wtvh.quadeRelLayout.setOnClickListener(new TutorialClickListener(wtvh, 3));
            wtvh.winSlipsLayout.setOnClickListener(new TutorialClickListener(wtvh, 4));
        } else {
            VideoViewHolder vvh = (VideoViewHolder) holder;
            Video video = videos[position - 1];
            vvh.titleView.setText(video.title);
            vvh.bodyView.setText(video.body);

            // Repeated subtraction splits the seconds into hours, minutes and seconds. For
            // example, 3725 gives 62 min 5 s, then 1 h 2 min 5 s, which prints as "1:02:05". A
            // duration of 125 prints as "02:05".
            int mins = 0;
            int hours = 0;
            int secs = video.duration;
            while (secs >= 60) {
                secs = secs - 60;
                mins++;
            }
            while (mins >= 60) {
                mins = mins - 60;
                hours++;
            }

            String secsString = "";
            // Minutes and seconds are padded to two digits, but hours are left unpadded.
            if (secs < 10) {
                secsString = "0".concat(Integer.toString(secs));
            } else {
                secsString = Integer.toString(secs);
            }
            String minsString = "";
            if (mins < 10) {
                minsString = "0".concat(Integer.toString(mins));
            } else {
                minsString = Integer.toString(mins);
            }
            String finalString = "";
            if (hours == 0) {
                finalString = minsString.concat(":").concat(secsString);
            } else {
                finalString = Integer.toString(hours).concat(":").concat(minsString).concat(":").concat(secsString);
            }

            vvh.durationView.setText(finalString);
            // A recycled row drops the listener of the video it showed before.
            if (vvh.playerListener != null) {
                vvh.playerView.removeYouTubePlayerListener(vvh.playerListener);
            }
            // A fresh listener is made for each bind so that the player cues this row's video and
            // not the one it showed before.
            vvh.playerListener = new YouTubeVideoListener(vvh, video);
            vvh.playerView.addYouTubePlayerListener(vvh.playerListener);
            vvh.listener = itemListener;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @LayoutRes int viewType) {
        // The viewType value is the layout id that getItemViewType returned.
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        if(viewType == R.layout.item_walkthrough) {
            return new WalkthroughViewHolder(view);
        } else {
            return new VideoViewHolder(view);
        }
    }
}
