/*
 * Plays one video with an embedded YouTube player, taking the video's JSON from the "video"
 * argument that the introduction list passes. The view is built once and cached. While resumed
 * inside IntroductionNavigationActivity, it shows the back icon and hides the action button.
 */
package com.zenrolia.win2win.ui.introduction;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Video;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class VideoFragment extends Fragment {

    public View rootView;
    /**
     * Decoded from the arguments in onCreateView and read later, when the player reports that it
     * is ready.
     */
    public Video video;
    public YouTubePlayerView youTubePlayerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        Log.d("ContactUsFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // Without arguments there is no video to read, so the nav controller pops back and the bare
        // layout is returned.
        if (getArguments() == null) {
            NavHostFragment.findNavController(VideoFragment.this).popBackStack();
            return rootView;
        }

        video = new Gson().fromJson(getArguments().getString("video"), Video.class);

        youTubePlayerView = rootView.findViewById(R.id.youTubePlayerView);


        // Loads the video by its YouTube id once the player is ready
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Stripping the watch-page prefix leaves the bare video id the player loads,
                // starting at 0 seconds. Example: the prefix followed by abc123 becomes abc123. A
                // url in any other form is passed through unchanged.
                youTubePlayer.loadVideo(video.url.replace("https://www.youtube.com/watch?v=", ""), 0.0f);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ContactUsFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ContactUsFragment", "onResume");

        if (getActivity() != null && getActivity() instanceof IntroductionNavigationActivity)
        {
            IntroductionNavigationActivity activity = ((IntroductionNavigationActivity) getActivity());
            // The back icon here pairs with onOptionsItemSelected in the activity, which pops back
            // to the list.
            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.actionButton.setVisibility(View.GONE);
        }
    }
}
