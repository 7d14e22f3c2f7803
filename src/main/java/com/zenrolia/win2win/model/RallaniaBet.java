/*
 * Holds one bet's success count out of a total, as found in RallaniaUser.bets.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class RallaniaBet {
    @SerializedName("bet")     public String bet     = "";
    @SerializedName("success") public int    success = 0;
    @SerializedName("total")   public int    total   = 0;
}
