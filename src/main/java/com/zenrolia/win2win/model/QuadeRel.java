package com.zenrolia.win2win.model;

import x9.b_2;

public class QuadeRel {
    @b_2("fenlemex")      public FenleMex fenlemex;
    @b_2("bet")          public String  bet          = "";
    @b_2("odd")          public double  odd          = 0.0;
    /**
     * openingOdd and odd both default to 0.0, so an unset value reads as zero.
     */
    @b_2("opening_odd")  public double  openingOdd   = 0.0;
    @b_2("match")        public Match   match;
    @b_2("success")      public int     success      = 0;
    @b_2("count")        public int     count        = 0;
}
