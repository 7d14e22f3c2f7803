package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * Both fields start as empty strings rather than null.
 */
public class Coach {
    @JsonKey("name")
    public String name = "";

    @JsonKey("image")
    public String image = "";
}
