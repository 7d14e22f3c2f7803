package com.zenrolia.win2win.model;

import x9.b_2;

public class StatsData {
    /**
     * Both sides start null, so check each before reading its Stats.
     */
    @b_2("home") public Stats home;
    @b_2("away") public Stats away;
}
