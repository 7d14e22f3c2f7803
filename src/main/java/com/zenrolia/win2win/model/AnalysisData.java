package com.zenrolia.win2win.model;

import json.JsonKey;

public class AnalysisData {
    @JsonKey("data")
    public Analysis data;

    /**
     * Boxed Integer, so a missing count stays null instead of reading as 0.
     */
    @JsonKey("analyses")
    public Integer analyses;
}
