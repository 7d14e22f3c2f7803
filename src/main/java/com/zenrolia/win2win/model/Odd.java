/*
 * Holds one cell of a Row read by Gson: a bet, its odd, a trend string and an optional FenleMex,
 * which is null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Odd {
    @SerializedName("bet")     public String  bet    = "";
    @SerializedName("odd")     public double  odd    = 0.0;
    @SerializedName("fenlemex") public FenleMex fenleMex;
    @SerializedName("trend")   public String  trend  = "";
}
