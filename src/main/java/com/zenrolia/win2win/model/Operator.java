package com.zenrolia.win2win.model;

import x9.b_2;

public class Operator {
    @b_2("id")    public int    id    = 0;
    @b_2("name")  public String name  = "";
    @b_2("image") public int    image;

    /**
     * This is the only constructor, so there is no no-argument form, and id stays 0 unless
     * assigned later.
     */
    public Operator(String name, int image) {
        this.name  = name;
        this.image = image;
    }
}
