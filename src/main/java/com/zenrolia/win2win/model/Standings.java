package com.zenrolia.win2win.model;

import x9.b_2;

public class Standings {
    /**
     * The only unannotated field. It is boxed, so it stays null until something sets it.
     */
    public Integer  color;

    @b_2("team")    public Team team;
    @b_2("mp")      public int  mp    = 0;
    @b_2("w")       public int  w     = 0;
    @b_2("d")       public int  d     = 0;
    @b_2("l")       public int  l     = 0;
    @b_2("pts")     public int  pts   = 0;
    @b_2("gd")      public int  gd    = 0;
    @b_2("data")    public String  data    = "";
}
