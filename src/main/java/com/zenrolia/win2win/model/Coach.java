/*
 * Coach name and image string, both empty when absent from the JSON.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Coach {
    @SerializedName("name")
    public String name = "";

    @SerializedName("image")
    public String image = "";
}
