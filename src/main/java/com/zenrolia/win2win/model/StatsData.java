/*
 * Pairs home and away Stats, each null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class StatsData {
    @SerializedName("home") public Stats home;
    @SerializedName("away") public Stats away;
}
