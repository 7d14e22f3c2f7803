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

import fc.e_2;
import gc.a_2;

/**
 * Plays the Video that IntroductionFragment passes as JSON under "video".
 */
public class VideoFragment extends Fragment {

    public View rootView;
    public Video video;
    public YouTubePlayerView youTubePlayerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }

        Log.d("ContactUsFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // Without f there is no video to read, so f() is called on the nav controller and the bare
        // layout is returned.
        if (f == null) {
            NavHostFragment.findNavController(VideoFragment.this).f();
            return rootView;
        }

        video = new Gson().fromJson(f.getString("video"), Video.class);

        youTubePlayerView = rootView.findViewById(R.id.youTubePlayerView);

        youTubePlayerView.a.e.b();

        // Loads the video by its YouTube id once the player is ready
        youTubePlayerView.a.getYouTubePlayer$core_release().f(new a_2() {
            @Override
            public void n(e_2 youTubePlayer) {
                youTubePlayer.e(video.url.replace("https://www.youtube.com/watch?v=", ""), 0.0f);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        D = true;
        Log.d("ContactUsFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        D = true;
        Log.d("ContactUsFragment", "onResume");

        if (i() != null && i() instanceof IntroductionNavigationActivity)
        {
            IntroductionNavigationActivity activity = ((IntroductionNavigationActivity) i());
            // Shows the back icon and hides actionButton. IntroductionFragment's onResume reverses
            // both.
            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.actionButton.setVisibility(View.GONE);
        }
    }
}
