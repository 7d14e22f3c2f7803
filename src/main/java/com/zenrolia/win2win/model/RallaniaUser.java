package com.zenrolia.win2win.model;

import x9.b_2;

public class RallaniaUser {
    /**
     * Both arrays start null, unlike the numeric fields, which default to zero.
     */
    @b_2("leagues") public RallaniaLeague[] leagues;
    @b_2("odd")      public double odd = 0.0;
    @b_2("success")  public int    success = 0;
    @b_2("total")    public int    total = 0;
    @b_2("bets")     public RallaniaBet[] bets;
}
