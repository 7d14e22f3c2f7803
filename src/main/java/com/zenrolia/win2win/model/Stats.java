package com.zenrolia.win2win.model;

import x9.b_2;

public class Stats {
    /**
     * All fields are boxed Double, so any may be null, and unboxing a null throws.
     */
    @b_2("goals")              public Double goals;
    @b_2("cards")              public Double cards;
    @b_2("offsides")           public Double offsides;
    @b_2("corner_kicks")       public Double cornerKicks;
    @b_2("shots_on_target")    public Double shotsOnTarget;
    @b_2("shots_off_target")   public Double shotsOffTarget;
}
