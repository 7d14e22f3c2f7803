/*
 * Holds a video's id, title, body, duration, url and order number read by Gson.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Video {
    @SerializedName("id")       public long   id       = 0;
    @SerializedName("title")    public String title    = "";
    @SerializedName("body")     public String body     = "";
    @SerializedName("duration") public int    duration = 0;
    @SerializedName("url")      public String url      = "";
    /**
     * order is 999 rather than 0 when the key is absent.
     */
    @SerializedName("order")    public int    order    = 999;
}
