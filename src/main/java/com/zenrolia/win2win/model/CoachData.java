/*
 * Both coaches plus three match lists read from snake_case keys; none has a default, so any
 * missing key leaves null and readers must check.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class CoachData {
    @SerializedName("home_coach")
    public Coach homeCoach;
    @SerializedName("away_coach")
    public Coach awayCoach;
    @SerializedName("matches")
    public Match[] matches;
    @SerializedName("home_matches")
    public Match[] homeMatches;
    @SerializedName("away_matches")
    public Match[] awayMatches;
}
