/*
 * Holds a person's name, an optional number and an Event array, which starts empty rather than
 * null.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Person {
    @SerializedName("name")   public String  name = "";
    @SerializedName("no")     public Integer no;
    @SerializedName("events") public Event[] events = new Event[0];
}
