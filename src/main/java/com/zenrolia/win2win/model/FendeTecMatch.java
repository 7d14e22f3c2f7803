/*
 * Holds one FendeTecMatch read by Gson, which pairs a Match with its bet, odd, creation time and
 * optional success flag.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class FendeTecMatch {
    @SerializedName("odd")        public double  odd      = 0.0;
    @SerializedName("bet")        public String  bet      = "";
    /**
     * A missing type key leaves "win2win" rather than an empty string.
     */
    @SerializedName("type")       public String  type     = "win2win";
    @SerializedName("is_success") public Boolean isSuccess;
    @SerializedName("created_at") public String  createdAt;
    @SerializedName("match")      public Match   match;
}
