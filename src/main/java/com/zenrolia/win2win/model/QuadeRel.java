/*
 * Holds a bet on a Match read by Gson, with current and opening odds, success and count tallies,
 * and an optional FenleMex.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class QuadeRel {
    @SerializedName("fenlemex")      public FenleMex fenlemex;
    @SerializedName("bet")          public String  bet          = "";
    @SerializedName("odd")          public double  odd          = 0.0;
    @SerializedName("opening_odd")  public double  openingOdd   = 0.0;
    @SerializedName("match")        public Match   match;
    /**
     * Both tallies stay 0 when their keys are absent, so a missing count reads the same as a real
     * zero.
     */
    @SerializedName("success")      public int     success      = 0;
    @SerializedName("count")        public int     count        = 0;
}
