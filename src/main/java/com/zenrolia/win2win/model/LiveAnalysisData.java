/*
 * Wrapper with a nullable live_analyses count and a data array that defaults to empty.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class LiveAnalysisData {
    @SerializedName("live_analyses")
    public Integer liveAnalyses;

    @SerializedName("data")
    public LiveAnalysis[] data = new LiveAnalysis[0];
}
