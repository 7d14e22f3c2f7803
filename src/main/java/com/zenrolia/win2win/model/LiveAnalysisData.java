package com.zenrolia.win2win.model;

import json.JsonKey;

public class LiveAnalysisData {
    /**
     * Boxed Integer, so a missing count stays null instead of 0.
     */
    @JsonKey("live_analyses")
    public Integer liveAnalyses;

    @JsonKey("data")
    public LiveAnalysis[] data = new LiveAnalysis[0];
}
