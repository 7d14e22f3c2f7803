/*
 * Holds a titled group of Row entries; rows stays null when absent, unlike Row.odds.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Section {
    @SerializedName("section") public String   title = "";
    @SerializedName("rows")    public Row[]    rows;
}
