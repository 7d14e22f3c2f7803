package com.zenrolia.win2win.model;

import json.JsonKey;

public class LiveAnalysis {
    @JsonKey("time")
    public String time;

    @JsonKey("bet")
    public String bet = "";

    @JsonKey("odd")
    public double odd = 0;

    @JsonKey("live_odd")
    public double liveOdd = 0;

    @JsonKey("ft1")
    public double ft1 = 0;

    @JsonKey("ftx")
    public double ftx = 0;

    @JsonKey("ft2")
    public double ft2 = 0;

    /**
     * Boxed so null stays distinct from true and false.
     */
    @JsonKey("is_success")
    public Boolean isSuccess;

    @JsonKey("type")
    public String type = "";

    @JsonKey("home_goals")
    public int homeGoals = 0;

    @JsonKey("away_goals")
    public int awayGoals = 0;

    @JsonKey("comment")
    public String comment = "";

    /**
     * Array of match arrays; it starts with zero outer rows, so inner arrays exist only once it is
     * reassigned.
     */
    @JsonKey("matches")
    public Match[][] matches = new Match[0][];
}
