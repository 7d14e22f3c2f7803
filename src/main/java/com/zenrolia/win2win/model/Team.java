package com.zenrolia.win2win.model;

import x9.b_2;

public class Team {
    /**
     * id starts at 0, and every String field starts empty, not null.
     */
    @b_2("id")             public long   id               = 0;
    @b_2("name")           public String name             = "";
    @b_2("abbreviation")   public String abbreviation     = "";
    @b_2("image")          public String image            = "";
}
