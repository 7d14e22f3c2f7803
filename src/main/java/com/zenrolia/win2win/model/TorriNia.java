/*
 * Pairs an id with a Match, a bet string, an image string, an odd, a nullable result flag and a
 * FenleMex value, each filled from the key named on it.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class TorriNia {

    @SerializedName("id")
    public long id = 0;

    @SerializedName("match")
    public Match match;

    @SerializedName("bet")
    public String bet = "";

    @SerializedName("image")
    public String image;

    @SerializedName("odd")
    public double odd = 0;

    /**
     * Boolean so an absent is_success stays null instead of reading as false.
     */
    @SerializedName("is_success")
    public Boolean isSuccess;

    @SerializedName("fenlemex")
    public FenleMex fenlemex;
}
