/*
 * Loads one TorriNia record and binds it to the game-of-the-day views, with a refresh spinner
 * shown while loads are pending. onCreate finds the views and wires the action and bet buttons to
 * TorriNiaClickListener indices 0 and 1, plus a scale touch effect on the bet button. It then
 * draws placeholders, counts one load and starts TorriNiaRepository.loadTorriNiaWithRetry. Each
 * load is bracketed by onLoadStarted and onLoadComplete, which share two counters and the
 * refreshing flag. When a full-screen ad is dismissed, adCallback either redraws the views or
 * closes the activity, depending on reloadAfterAd.
 */
package com.zenrolia.win2win.ui.torrinia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.TorriNia;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.huawei.hms.ads.reward.RewardAd;

import app.api.TorriNiaRepository;

import analysis.ScaleTouchListener;

import analysis.OddsTextBinder;

import app.device.CommonUtils;

import app.torrinia.ui.TorriNiaClickListener;

import app.torrinia.ui.TorriNiaResultCallback;

/**
 * Screen for a single game of the day and its bet. Views show placeholders until torriNia is
 * set and updateViews runs again.
 */
public class TorriNiaActivity extends AppCompatActivity {

    public RewardedAd rewardedAd;
    public RewardAd rewardAd;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Toolbar toolbar;
    public ImageView actionButton;
    public ImageView matchImage;
    public TextView leagueText;
    public ImageView homeImage;
    public TextView homeText;
    public TextView timeText;
    public TextView periodText;
    public ImageView awayImage;
    public TextView awayText;
    public TextView betText;
    public TextView betTitleText;
    public TextView oddText;
    public ConstraintLayout fenleMexLayout;
    public ImageButton fenleMexButton;
    public ProgressBar fenleMexProgressBar;
    public TextView stadiumText;
    public TextView refereeText;
    public RequestManager glideRequests;
    public TorriNia torriNia;
    /**
     * The spinner runs while completedCount is below requestCount. For example, two loads started
     * give 2; after one finishes completed is 1 and the spinner stays; after the second both are 2
     * and it stops. Neither counter is reset.
     */
    public int requestCount = 0, completedCount = 0;
    /**
     * Read only by adCallback: true redraws the views after the ad is dismissed, false finishes
     * the activity.
     */
    public boolean reloadAfterAd = false;
    public boolean refreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_of_the_day);
        // Element
        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        this.toolbar = findViewById(R.id.toolbar);
        this.actionButton = findViewById(R.id.actionButton);
        this.matchImage = findViewById(R.id.matchImage);
        this.leagueText = findViewById(R.id.leagueText);
        this.homeImage = findViewById(R.id.homeImage);
        this.homeText = findViewById(R.id.homeText);
        this.timeText = findViewById(R.id.timeText);
        this.periodText = findViewById(R.id.periodText);
        this.awayImage = findViewById(R.id.awayImage);
        this.awayText = findViewById(R.id.awayText);
        this.betText = findViewById(R.id.betText);
        this.betTitleText = findViewById(R.id.betTitleText);
        this.oddText = findViewById(R.id.oddText);
        this.fenleMexLayout = findViewById(R.id.fenleMexLayout);
        this.fenleMexButton = findViewById(R.id.fenleMexButton);
        this.fenleMexProgressBar = findViewById(R.id.fenleMexProgressBar);
        this.stadiumText = findViewById(R.id.stadiumText);
        this.refereeText = findViewById(R.id.refereeText);
        // Event
        this.actionButton.setOnClickListener(new TorriNiaClickListener(this, 0));
        this.fenleMexButton.setOnClickListener(new TorriNiaClickListener(this, 1));
        this.fenleMexButton.setOnTouchListener(betTouchListener);
        // Toolbar
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Glide
        this.glideRequests = Glide.get(this).getRequestManagerRetriever().get(this);
        // Update
        updateViews();
        // Load game of the day
        onLoadStarted();
        TorriNiaRepository.loadTorriNiaWithRetry(new TorriNiaResultCallback(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TorriNiaActivity", "onDestroy");
    }

    // Loading

    public final void onLoadStarted() {
        requestCount++;

        if (!refreshing) {
            refreshing = true;
            // The swipe layout is enabled only while a load runs. onLoadComplete disables it
            // again, so pull-to-refresh is not available between loads.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public final void onLoadComplete() {
        completedCount++;

        // Using >= instead of == still stops the spinner if completions ever outnumber the counted
        // starts.
        if (completedCount >= requestCount) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public final void updateViews() {
        if (this.torriNia == null) {
            // The bet button stays disabled until there is a record for its click to act on.
            this.fenleMexButton.setEnabled(false);
            this.matchImage.setBackgroundResource(R.drawable.placeholder);
            this.leagueText.setText(" ");
            this.homeText.setText(" ");
            this.homeImage.setBackgroundResource(R.drawable.placeholder_team);
            this.timeText.setText(" ");
            this.periodText.setText(" ");
            this.awayImage.setBackgroundResource(R.drawable.placeholder_team);
            this.awayText.setText(" ");
            this.betText.setText(" ");
            this.oddText.setText(" ");
            this.stadiumText.setText(" ");
            this.refereeText.setText(" ");
        } else {
            this.fenleMexButton.setEnabled(true);
            // Glide shows the placeholder until each image loads. The match image is
            // center-cropped and the team logos are cropped to circles.
            this.glideRequests.load(torriNia.image).centerCrop().placeholder(R.drawable.placeholder).into(this.matchImage);
            this.leagueText.setText(torriNia.match.league.name);
            this.glideRequests.load(torriNia.match.home.image).circleCrop().placeholder(R.drawable.placeholder_team).into(this.homeImage);
            this.homeText.setText(torriNia.match.home.name);
            this.timeText.setText(torriNia.match.getHourMinute());
            this.periodText.setText(torriNia.match.getAmPm());
            this.glideRequests.load(torriNia.match.away.image).circleCrop().placeholder(R.drawable.placeholder_team).into(this.awayImage);
            this.awayText.setText(torriNia.match.away.name);
            this.betText.setText(CommonUtils.getShortDescription(torriNia.bet, this));
            this.betTitleText.setText(CommonUtils.getDescription(torriNia.bet, this));
            OddsTextBinder.bindOdds(torriNia.odd, this.oddText);
            // A result takes priority over fenlemex. The selected state is not changed in this
            // branch, so it keeps its previous value.
            if (torriNia.isSuccess != null) {
                if (torriNia.isSuccess) {
                    this.fenleMexButton.setImageResource(R.drawable.game_of_the_day_success);
                } else {
                    this.fenleMexButton.setImageResource(R.drawable.game_of_the_day_fail);
                }
            } else if (torriNia.fenlemex != null) {
                this.fenleMexButton.setImageResource(R.drawable.game_of_the_day_check);
                this.fenleMexButton.setSelected(true);
            } else {
                this.fenleMexButton.setImageResource(R.drawable.game_of_the_day_add);
                this.fenleMexButton.setSelected(false);
            }
            // With no referee, refereeText keeps whatever it showed before, which is the
            // single-space placeholder on a first bind.
            if (torriNia.match.referee != null) {
                this.refereeText.setText(getString(R.string.Referee) + ": " + torriNia.match.referee.name);
            }
        }
    }

    /// Touch

    public View.OnTouchListener betTouchListener = new ScaleTouchListener(this);

    // Ads Callback

    public final FullScreenContentCallback adCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            Log.d("TorriNiaActivity", "onAdShowedFullScreenContent");
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // After the ad is dismissed, reloadAfterAd decides whether the current record is
            // redrawn or the activity closes.
            if (reloadAfterAd) updateViews();
            else finish();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failed show is only logged. Nothing is redrawn and the activity is not closed, so
            // the screen stays as it was.
            Log.d("TorriNiaActivity", adError.getMessage());
        }
    };
}
