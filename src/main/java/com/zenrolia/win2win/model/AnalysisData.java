/*
 * Response wrapper pairing an Analysis with an "analyses" count that stays null when absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class AnalysisData {
    @SerializedName("data")
    public Analysis data;

    @SerializedName("analyses")
    public Integer analyses;
}
