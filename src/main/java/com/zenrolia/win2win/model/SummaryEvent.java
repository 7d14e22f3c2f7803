package com.zenrolia.win2win.model;

import x9.b_2;

public class SummaryEvent {
    /**
     * time is a plain int, so 0 doubles as the unset value.
     */
    @b_2("time")   public int    time   = 0;
    @b_2("team")   public String team   = "";
    @b_2("type")   public String type   = "";
    @b_2("player") public String player = "";
}
