package com.zenrolia.win2win.model;

import x9.b_2;

/**
 * Four groups of odd, success and total, one unprefixed and then the games, live and quaderel groups.
 */
public class Rallania {
    @b_2("odd")          public double odd          = 0.0;
    @b_2("success")      public int    success      = 0;
    /**
     * With int fields, success / total throws ArithmeticException when total is 0.
     */
    @b_2("total")        public int    total        = 0;

    @b_2("games_odd")     public double gamesOdd     = 0.0;
    @b_2("games_success") public int    gamesSuccess = 0;
    @b_2("games_total")   public int    gamesTotal   = 0;

    @b_2("live_odd")     public double liveOdd      = 0.0;
    @b_2("live_success") public int    liveSuccess  = 0;
    @b_2("live_total")   public int    liveTotal    = 0;

    @b_2("quaderel_odd")     public double quadeRelOdd      = 0.0;
    @b_2("quaderel_success") public int    quadeRelSuccess  = 0;
    @b_2("quaderel_total")   public int    quadeRelTotal    = 0;
}
