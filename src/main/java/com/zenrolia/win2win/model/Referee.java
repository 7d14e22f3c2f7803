/*
 * Holds a referee's name and image string, both empty when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Referee {
    @SerializedName("name")  public String name = "";
    @SerializedName("image") public String image = "";
}
