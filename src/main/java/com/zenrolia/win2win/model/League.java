/*
 * League record with id, names, images and a cup flag; Serializable so it can travel inside a
 * serialized Country.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class League implements java.io.Serializable {
    @SerializedName("id")
    public int id = 0;

    @SerializedName("name")
    public String name = "";

    @SerializedName("country")
    public String country = "";

    @SerializedName("image")
    public String image = "";

    @SerializedName("logo")
    public String logo = "";

    @SerializedName("is_cup")
    public boolean isCup = false;

    /**
     * 999 is kept whenever the JSON has no order key.
     */
    @SerializedName("order")
    public int order = 999;
}
