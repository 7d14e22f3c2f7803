package com.zenrolia.win2win.model;

import x9.b_2;

public class RefereeData {

    @b_2("referee")      public Referee referee;
    /**
     * All three fields start null, so check each before iterating.
     */
    @b_2("home_matches") public Match[] homeMatches;
    @b_2("away_matches") public Match[] awayMatches;
}
