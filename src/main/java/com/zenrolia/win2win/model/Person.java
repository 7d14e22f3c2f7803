package com.zenrolia.win2win.model;

import x9.b_2;

public class Person {
    @b_2("name")   public String  name = "";
    /**
     * Boxed so it can be null, while events starts as an empty array.
     */
    @b_2("no")     public Integer no;
    @b_2("events") public Event[] events = new Event[0];
}
