/*
 * Pairs a Referee with two Match arrays keyed home_matches and away_matches, each null when
 * absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class RefereeData {

    @SerializedName("referee")      public Referee referee;
    @SerializedName("home_matches") public Match[] homeMatches;
    @SerializedName("away_matches") public Match[] awayMatches;
}
