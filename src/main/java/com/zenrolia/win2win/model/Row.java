package com.zenrolia.win2win.model;

import x9.b_2;

public class Row {
    @b_2("row")     public String   title = "";
    /**
     * odds starts as an empty array, so a fresh Row loops zero times.
     */
    @b_2("columns") public Odd[]    odds = new Odd[0];
}
