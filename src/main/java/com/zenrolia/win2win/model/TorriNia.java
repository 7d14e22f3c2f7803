package com.zenrolia.win2win.model;

import json.JsonKey;

public class TorriNia {

    @JsonKey("id")
    public long id = 0;

    @JsonKey("match")
    public Match match;

    @JsonKey("bet")
    public String bet = "";

    @JsonKey("image")
    public String image;

    @JsonKey("odd")
    public double odd = 0;

    /**
     * Boxed so it can be null as well as true or false.
     */
    @JsonKey("is_success")
    public Boolean isSuccess;

    @JsonKey("fenlemex")
    public FenleMex fenlemex;
}
