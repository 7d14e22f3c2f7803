/*
 * Named group of sections; the JSON key "category" fills title, which defaults to empty.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("category")
    public String title = "";

    @SerializedName("sections")
    public Section[] sections;
}
