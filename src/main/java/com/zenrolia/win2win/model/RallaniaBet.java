package com.zenrolia.win2win.model;

import x9.b_2;

public class RallaniaBet {
    @b_2("bet")     public String bet     = "";
    @b_2("success") public int    success = 0;
    /**
     * total starts at 0, so success / total as ints would throw.
     */
    @b_2("total")   public int    total   = 0;
}
