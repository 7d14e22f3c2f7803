/*
 * Holds one table line read by Gson: a Team with its int counts mp, w, d, l, pts and gd and a data
 * string.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Standings {
    /**
     * It has no annotation, so Gson reads and writes it under its own field name color, and it
     * stays null until set.
     */
    public Integer  color;

    @SerializedName("team")    public Team team;
    @SerializedName("mp")      public int  mp    = 0;
    @SerializedName("w")       public int  w     = 0;
    @SerializedName("d")       public int  d     = 0;
    @SerializedName("l")       public int  l     = 0;
    @SerializedName("pts")     public int  pts   = 0;
    @SerializedName("gd")      public int  gd    = 0;
    @SerializedName("data")    public String  data    = "";
}
