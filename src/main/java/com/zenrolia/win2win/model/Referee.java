package com.zenrolia.win2win.model;

import x9.b_2;

public class Referee {
    @b_2("name")  public String name = "";
    /**
     * image is a String here, unlike Operator's int image.
     */
    @b_2("image") public String image = "";
}
