package com.zenrolia.win2win.model;

import x9.b_2;

public class Summary {
    @b_2("type")   public String        type = "";
    /**
     * Starts null, unlike type, which starts as an empty string.
     */
    @b_2("events") public SummaryEvent[] events;
}
