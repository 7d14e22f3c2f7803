package com.zenrolia.win2win.model;

import json.JsonKey;

public class LiveStats {
    @JsonKey("title")
    public String title = "";

    /**
     * Boxed Integer so a missing value stays null rather than zero.
     */
    @JsonKey("home")
    public Integer home;

    @JsonKey("away")
    public Integer away;
}
