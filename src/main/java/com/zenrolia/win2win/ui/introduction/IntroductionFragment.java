/*
 * Shows a pull-to-refresh list of introduction videos fetched for the app's language, and opens a
 * tapped video in VideoFragment. onCreateView builds the view once and caches it in rootView, so a
 * return from the back stack reuses the same list and skips the request. The first real creation
 * starts one videos request. Its callback replaces the videos array, which is shared by reference
 * with the adapter, and reports the changed rows on the UI thread. A row tap navigates up, then to
 * the video screen with the tapped video serialized as JSON.
 */
package com.zenrolia.win2win.ui.introduction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Video;
import com.google.gson.Gson;

import java.util.Arrays;

import app.api.ApiClient;
import app.api.VideoApi;
import app.api.VideoCallback;

import app.introduction.IntroductionAdapter;

public class IntroductionFragment extends Fragment {

    public static final int INITIAL_VALUE = 0;

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public IntroductionAdapter adapter;
    /**
     * Starts empty so the adapter never receives null before the first response. The callback
     * swaps in a whole new array instead of editing this one, and updates the adapter's reference
     * alongside it.
     */
    public Video[] videos = new Video[0];
    public int viewCreateCount = INITIAL_VALUE;
    public int requestCount = INITIAL_VALUE;
    public boolean refreshStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view hierarchy is kept for the fragment's lifetime, so coming back from
        // VideoFragment neither inflates again nor sends the request below again.
        if (rootView != null) {
            return rootView;
        }

        Log.d(IntroductionFragment.class.getSimpleName(), "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_introduction, container, false);

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IntroductionAdapter(videos, getContext());
        adapter.itemListener = ((position, view) ->
        {
            // Navigation is posted to the main looper instead of running inside the click
            // callback. The destination check then ignores a second tap once the controller has
            // already left this screen.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    NavController navController = NavHostFragment.findNavController(IntroductionFragment.this);
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.introductionFragment) {
                        navController.navigateUp();
                        Bundle bundle = new Bundle();
                        // Row 0 is the walkthrough, so video k sits at row k + 1. VideoFragment parses this
                        // JSON back from the same "video" key.
                        bundle.putString("video", new Gson().toJson(videos[position - 1]));
                        navController.navigate(R.id.videoFragment, bundle);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            });
        });
        recyclerView.setAdapter(adapter);

        ++viewCreateCount;

        if (!refreshStarted) {
            refreshStarted = true;
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }

        VideoApi videoApi = ApiClient.createAuthClient().create(VideoApi.class);
        String language = App.context.getString(R.string.lang);
        videoApi.getVideos(language).enqueue(new VideoCallback(((message, value) -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
            if (value != null) {
                Log.d(IntroductionFragment.class.getSimpleName(), Arrays.toString(value));
                // The old length is read before the array is replaced, so rows past the new end
                // can be reported as removed. Example: with 5 old videos and 3 new ones, 2 rows
                // are removed starting at position 3, then positions 0 to 2 are reported changed.
                int itemCount = videos.length;
                videos = value;
                adapter.videos = videos;
                if (Arrays.equals(videos, new Video[0])) {
                    adapter.notifyDataSetChanged();
                } else {
                    int newItemCount = value.length;
                    if (itemCount > newItemCount) {
                        adapter.notifyItemRangeRemoved(newItemCount, itemCount - newItemCount);
                    }
                    adapter.notifyItemRangeChanged(INITIAL_VALUE, newItemCount);
                }
            } else if (videos.length > 0) {
                adapter.notifyItemRangeRemoved(INITIAL_VALUE, videos.length);
                videos = new Video[0];
                adapter.videos = videos;
            }

            // The success path and the null path both end here, so the spinner stops and
            // pull-to-refresh is switched off once the one request has answered.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
            });
        })));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(IntroductionFragment.class.getSimpleName(), "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(IntroductionFragment.class.getSimpleName(), "onResume");

        // The list is the root of this flow, so the back icon is cleared and the activity's action
        // button is shown; VideoFragment does the reverse.
        if (getActivity() != null && getActivity() instanceof IntroductionNavigationActivity)
        {
            IntroductionNavigationActivity activity = ((IntroductionNavigationActivity) getActivity());
            activity.toolbar.setNavigationIcon(null);
            activity.actionButton.setVisibility(View.VISIBLE);
        }
    }
}
