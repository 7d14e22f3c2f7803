/*
 * Gson target for a match analysis: full-time 1/X/2 values, odds rows, tips, team stats, forms,
 * head-to-head, standings, comments, trend categories, coaches and referee match lists. Fields
 * with a default such as an empty array keep it when the key is absent, and fields without one
 * stay null.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Analysis {
    @SerializedName("ft1")
    public double ft1 = 0;

    @SerializedName("ftx")
    public double ftx = 0;

    @SerializedName("ft2")
    public double ft2 = 0;

    public Row[] odds = new Row[0];

    @SerializedName("tips")
    public Tips tips;

    public Stats homeStats;

    public Stats awayStats;

    @SerializedName("home_odds_form")
    public Match[] homeOddsForm = new Match[0];

    @SerializedName("away_odds_form")
    public Match[] awayOddsForm = new Match[0];

    public Match[] homeForm;

    public Match[] awayForm;

    public Match[] head2head;

    public StandingsAll standings;

    @SerializedName("comments")
    public Comment[] comments = new Comment[0];

    public Category[] trends;

    public CoachData coaches;

    public Match[] refereeHomeMatches;
    public Match[] refereeAwayMatches;
}
