package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * Numeric fields start at 0 and isDeleted at false, so a fresh entry reads as minute 0 and not
 * deleted.
 */
public class Commentary {
    @JsonKey("id")
    public int id = 0;

    @JsonKey("time")
    public int time = 0;

    @JsonKey("seconds")
    public int seconds = 0;

    @JsonKey("additional_time")
    public int additionalTime = 0;

    @JsonKey("type")
    public String type = "";

    @JsonKey("team")
    public String team = "";

    @JsonKey("is_deleted")
    public boolean isDeleted = false;

    @JsonKey("comment")
    public String comment = "";
}
