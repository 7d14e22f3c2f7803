package com.zenrolia.win2win.model;

import x9.b_2;

public class Video {
    @b_2("id")       public long   id       = 0;
    @b_2("title")    public String title    = "";
    @b_2("body")     public String body     = "";
    @b_2("duration") public int    duration = 0;
    @b_2("url")      public String url      = "";
    /**
     * order defaults to 999 rather than 0 when never assigned.
     */
    @b_2("order")    public int    order    = 999;
}
