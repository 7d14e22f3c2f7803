/*
 * Holds one record read by Gson: an id, overall odd, type, creation time string, an optional
 * success flag and its array of FendeTecMatch entries.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class FendeTec {
    @SerializedName("id")         public int        id         = 0;
    @SerializedName("odd")        public double     odd        = 0.0;
    @SerializedName("type")       public String     type       = "";
    /**
     * Boxed so it stays null when is_success is absent, which keeps a missing value apart from
     * false.
     */
    @SerializedName("is_success") public Boolean    isSuccess;
    @SerializedName("created_at") public String     createdAt;
    @SerializedName("matches")    public FendeTecMatch[] matches;
}
