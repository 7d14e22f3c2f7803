/*
 * Holds a bet on a Match read by Gson, with its odd, type, status and two optional Boolean flags.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class FenleMex {
    @SerializedName("id")             public long    id      = 0;
    @SerializedName("bet")            public String  bet     = "";
    @SerializedName("odd")            public double  odd     = 0.0;
    /**
     * Both Boolean flags are boxed, so they stay null when their keys are absent and a missing
     * value never reads as false.
     */
    @SerializedName("is_success")     public Boolean isSuccess;
    @SerializedName("will_success")   public Boolean willSuccess;
    @SerializedName("type")           public String  type    = "";
    @SerializedName("status")         public String  status  = "";
    @SerializedName("match")          public Match   match;
}
