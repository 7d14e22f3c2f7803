package com.zenrolia.win2win.model;

import json.JsonKey;

public class League {
    @JsonKey("id")
    public int id = 0;

    @JsonKey("name")
    public String name = "";

    @JsonKey("country")
    public String country = "";

    @JsonKey("image")
    public String image = "";

    @JsonKey("logo")
    public String logo = "";

    @JsonKey("is_cup")
    public boolean isCup = false;

    /**
     * Defaults to 999 rather than 0 when no order has been set.
     */
    @JsonKey("order")
    public int order = 999;
}
