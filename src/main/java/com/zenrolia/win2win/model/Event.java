/*
 * Event type and time, both raw strings and null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Event {
    @SerializedName("type")
    public String type;

    @SerializedName("time")
    public String time;
}
