/*
 * Country with its leagues, phone code and a selection flag, Serializable together with League
 * because leagues is part of its object graph.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Country implements java.io.Serializable {
    @SerializedName("id")
    public String id = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("image")
    public String image = "";

    @SerializedName("leagues")
    public League[] leagues = new League[0];

    @SerializedName("phone_code")
    public String phoneCode = "";

    /**
     * Defaults to false when absent and, as a plain public field, can be toggled in place.
     */
    @SerializedName("is_selected")
    public boolean isSelected = false;

}
