package com.zenrolia.win2win.model;

import json.JsonKey;

public class Category {
    @JsonKey("category")
    public String title = "";

    /**
     * Unlike title, sections has no default and starts null.
     */
    @JsonKey("sections")
    public Section[] sections;
}
