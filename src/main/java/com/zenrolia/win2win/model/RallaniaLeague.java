package com.zenrolia.win2win.model;

import x9.b_2;

public class RallaniaLeague {
    /**
     * league is a plain String, not a League object.
     */
    @b_2("league")  public String league  = "";
    @b_2("success") public int    success = 0;
    @b_2("total")   public int    total   = 0;
}
