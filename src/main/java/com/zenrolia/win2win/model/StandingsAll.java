package com.zenrolia.win2win.model;

import x9.b_2;

public class StandingsAll {
    /**
     * Each of the three arrays starts null, so check before iterating.
     */
    @b_2("overall") public Standings[] overall;
    @b_2("home")    public Standings[] home;
    @b_2("away")    public Standings[] away;
}
