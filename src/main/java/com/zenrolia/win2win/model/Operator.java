/*
 * Holds an operator's id, name and image number.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Operator {
    @SerializedName("id")    public int    id    = 0;
    @SerializedName("name")  public String name  = "";
    @SerializedName("image") public int    image;

    /**
     * There is no no-argument constructor, so Gson creates instances without running the field
     * initializers, and absent keys leave id 0 and name null.
     */
    public Operator(String name, int image) {
        this.name  = name;
        this.image = image;
    }
}
