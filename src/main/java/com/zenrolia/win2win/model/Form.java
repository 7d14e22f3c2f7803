package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * Home and away match lists; neither has a default, so both start null.
 */
public class Form {
    @JsonKey("home")
    public Match[] home;
    @JsonKey("away")
    public Match[] away;
}
