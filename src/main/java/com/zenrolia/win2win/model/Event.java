package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * Both fields are strings with no default, so they start null.
 */
public class Event {
    @JsonKey("type")
    public String type;

    @JsonKey("time")
    public String time;
}
