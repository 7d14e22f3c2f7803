/*
 * Links the video list screen to navigation and to a loader's result, working through the
 * fragment's public fields. onItemClick maps the adapter position to videos[position-1], skipping
 * the walkthrough row, and sends the video as Gson JSON to the video screen. onResult puts the
 * received Video[] into both the fragment and its adapter, then counts the response and stops the
 * pull-to-refresh once every expected response is in.
 */
package app.introduction;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Video;
import com.zenrolia.win2win.ui.introduction.IntroductionFragment;
import com.google.gson.Gson;

import app.api.Callback;
import common.ItemClickListener;

public final class IntroductionCallbacks implements ItemClickListener, Callback {
    public final IntroductionFragment introductionFragment;

    public IntroductionCallbacks(IntroductionFragment introductionFragment, int index) {
        this.introductionFragment = introductionFragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        final IntroductionFragment introductionFragment = this.introductionFragment;
        Video video = introductionFragment.videos[position-1];
        NavController navController = NavHostFragment.findNavController(introductionFragment);
        // Navigation happens only while the introduction screen is current, so a second tap after
        // leaving it is ignored.
        if(navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.introductionFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("video", new Gson().toJson(video));
            navController.navigate(R.id.action_introductionFragment_to_videoFragment, bundle);
        }
    }

    @Override
    public void onResult(Object object, int resultCode) {
        final IntroductionFragment introductionFragment = this.introductionFragment;
        Video[] videos = (Video[]) object;
        // When the fragment is detached, nothing is touched and the response is not counted.
        if(introductionFragment.getActivity() != null) {
            // A null result keeps the old list but still counts as a response.
            if(videos != null) {
                introductionFragment.videos = videos;
                introductionFragment.adapter.videos = videos;
                introductionFragment.adapter.notifyDataSetChanged();
            }
            introductionFragment.requestCount++;
            // For example, with viewCreateCount 2 the first response leaves refreshing on and the
            // second turns it off and disables the pull gesture.
            if(introductionFragment.requestCount >= introductionFragment.viewCreateCount) {
                introductionFragment.refreshStarted = false;
                introductionFragment.swipeRefreshLayout.setRefreshing(false);
                introductionFragment.swipeRefreshLayout.setEnabled(false);
            }
        }
    }
}
