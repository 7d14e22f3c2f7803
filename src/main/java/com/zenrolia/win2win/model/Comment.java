package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * Both fields start as empty strings, so fresh instances never hold null.
 */
public class Comment {
    @JsonKey("type")
    public String type = "";

    @JsonKey("body")
    public String body = "";
}
