/*
 * One in-play tip: minute, bet, pre-match and live odds, 1/X/2 values, result flag, type, score at
 * that time, comment and related matches.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class LiveAnalysis {
    @SerializedName("time")
    public String time;

    @SerializedName("bet")
    public String bet = "";

    @SerializedName("odd")
    public double odd = 0;

    @SerializedName("live_odd")
    public double liveOdd = 0;

    @SerializedName("ft1")
    public double ft1 = 0;

    @SerializedName("ftx")
    public double ftx = 0;

    @SerializedName("ft2")
    public double ft2 = 0;

    /**
     * Boolean rather than boolean, so a missing value stays null instead of becoming false.
     */
    @SerializedName("is_success")
    public Boolean isSuccess;

    @SerializedName("type")
    public String type = "";

    @SerializedName("home_goals")
    public int homeGoals = 0;

    @SerializedName("away_goals")
    public int awayGoals = 0;

    @SerializedName("comment")
    public String comment = "";

    /**
     * Array of match arrays; the outer default is empty, so a loop over it runs zero times when
     * the key is absent.
     */
    @SerializedName("matches")
    public Match[][] matches = new Match[0][];
}
