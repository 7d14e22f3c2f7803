/*
 * Holds six numeric statistics read by Gson.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Stats {
    /**
     * These are boxed Doubles that stay null when their keys are absent, so callers must check
     * before unboxing or a NullPointerException follows.
     */
    @SerializedName("goals")              public Double goals;
    @SerializedName("cards")              public Double cards;
    @SerializedName("offsides")           public Double offsides;
    @SerializedName("corner_kicks")       public Double cornerKicks;
    @SerializedName("shots_on_target")    public Double shotsOnTarget;
    @SerializedName("shots_off_target")   public Double shotsOffTarget;
}
