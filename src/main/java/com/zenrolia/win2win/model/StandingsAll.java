/*
 * Groups three Standings arrays under the keys overall, home and away, each null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class StandingsAll {
    @SerializedName("overall") public Standings[] overall;
    @SerializedName("home")    public Standings[] home;
    @SerializedName("away")    public Standings[] away;
}
