/*
 * Maps success statistics from JSON into four groups that differ only by key prefix. Every field
 * defaults to zero, so a missing key reads the same as a real zero.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

/**
 * Four groups of odd, success and total, one unprefixed and then the games, live and quaderel groups.
 */
public class Rallania {
    /**
     * The plain keys odd, success and total fill this group.
     */
    @SerializedName("odd")          public double odd          = 0.0;
    @SerializedName("success")      public int    success      = 0;
    @SerializedName("total")        public int    total        = 0;

    @SerializedName("games_odd")     public double gamesOdd     = 0.0;
    @SerializedName("games_success") public int    gamesSuccess = 0;
    @SerializedName("games_total")   public int    gamesTotal   = 0;

    @SerializedName("live_odd")     public double liveOdd      = 0.0;
    @SerializedName("live_success") public int    liveSuccess  = 0;
    @SerializedName("live_total")   public int    liveTotal    = 0;

    /**
     * The Java names spell quadeRel while the JSON keys spell quaderel.
     */
    @SerializedName("quaderel_odd")     public double quadeRelOdd      = 0.0;
    @SerializedName("quaderel_success") public int    quadeRelSuccess  = 0;
    @SerializedName("quaderel_total")   public int    quadeRelTotal    = 0;
}
