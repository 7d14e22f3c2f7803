package com.zenrolia.win2win.model;

import x9.b_2;

public class Section {
    @b_2("section") public String   title = "";
    /**
     * Unlike Row.odds, rows starts null, so check it before iterating.
     */
    @b_2("rows")    public Row[]    rows;
}
