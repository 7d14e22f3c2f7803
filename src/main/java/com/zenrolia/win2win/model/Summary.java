/*
 * Holds a typed group of SummaryEvent entries; events stays null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Summary {
    @SerializedName("type")   public String        type = "";
    @SerializedName("events") public SummaryEvent[] events;
}
