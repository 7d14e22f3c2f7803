/*
 * Pairs an overall odd, success and total with per-league and per-bet breakdowns, and both arrays
 * stay null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class RallaniaUser {
    @SerializedName("leagues") public RallaniaLeague[] leagues;
    @SerializedName("odd")      public double odd = 0.0;
    @SerializedName("success")  public int    success = 0;
    @SerializedName("total")    public int    total = 0;
    @SerializedName("bets")     public RallaniaBet[] bets;
}
