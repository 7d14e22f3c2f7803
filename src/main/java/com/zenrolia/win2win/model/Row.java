/*
 * Holds a titled row of Odd cells: the JSON key row fills title and columns fills odds, which
 * starts empty.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Row {
    @SerializedName("row")     public String   title = "";
    @SerializedName("columns") public Odd[]    odds = new Odd[0];
}
