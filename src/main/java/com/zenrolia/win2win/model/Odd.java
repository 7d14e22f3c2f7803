package com.zenrolia.win2win.model;

import x9.b_2;

public class Odd {
    @b_2("bet")     public String  bet    = "";
    @b_2("odd")     public double  odd    = 0.0;
    /**
     * Starts null, unlike the String fields, which start empty.
     */
    @b_2("fenlemex") public FenleMex fenleMex;
    @b_2("trend")   public String  trend  = "";
}
