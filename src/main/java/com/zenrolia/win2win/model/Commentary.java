/*
 * One live commentary entry: id, minute, seconds, added time, type, team, text and a deletion
 * flag. Every field has a default, so an entry missing keys reads as zeros, empty strings and not
 * deleted.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Commentary {
    @SerializedName("id")
    public int id = 0;

    @SerializedName("time")
    public int time = 0;

    @SerializedName("seconds")
    public int seconds = 0;

    @SerializedName("additional_time")
    public int additionalTime = 0;

    @SerializedName("type")
    public String type = "";

    @SerializedName("team")
    public String team = "";

    @SerializedName("is_deleted")
    public boolean isDeleted = false;

    @SerializedName("comment")
    public String comment = "";
}
