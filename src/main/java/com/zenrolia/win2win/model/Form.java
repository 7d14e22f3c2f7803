/*
 * Home and away match lists; null when a key is missing.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Form {
    @SerializedName("home")
    public Match[] home;
    @SerializedName("away")
    public Match[] away;
}
