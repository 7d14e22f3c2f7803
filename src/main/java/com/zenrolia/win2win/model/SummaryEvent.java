/*
 * Holds one event with an int time and team, type and player strings, which default to 0 and empty
 * when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class SummaryEvent {
    @SerializedName("time")   public int    time   = 0;
    @SerializedName("team")   public String team   = "";
    @SerializedName("type")   public String type   = "";
    @SerializedName("player") public String player = "";
}
