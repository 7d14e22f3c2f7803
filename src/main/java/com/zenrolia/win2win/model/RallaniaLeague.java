/*
 * Holds one league's success count out of a total, as found in RallaniaUser.leagues.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class RallaniaLeague {
    @SerializedName("league")  public String league  = "";
    @SerializedName("success") public int    success = 0;
    @SerializedName("total")   public int    total   = 0;
}
