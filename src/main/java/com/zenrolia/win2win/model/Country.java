package com.zenrolia.win2win.model;

import json.JsonKey;

public class Country {
    @JsonKey("id")
    public String id = "";

    @JsonKey("name")
    public String name = "";

    @JsonKey("image")
    public String image = "";

    /**
     * Starts as an empty array, so a country without leagues can be iterated directly.
     */
    @JsonKey("leagues")
    public League[] leagues = new League[0];

    @JsonKey("phone_code")
    public String phoneCode = "";

    @JsonKey("is_selected")
    public boolean isSelected = false;

}
