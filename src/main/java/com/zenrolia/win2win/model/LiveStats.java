/*
 * Titled live statistic with Integer home and away values, so a missing side stays null rather
 * than reading as 0.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class LiveStats {
    @SerializedName("title")
    public String title = "";

    @SerializedName("home")
    public Integer home;

    @SerializedName("away")
    public Integer away;
}
