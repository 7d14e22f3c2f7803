package com.zenrolia.win2win.model;

import json.JsonKey;

public class Analysis {
    @JsonKey("ft1")
    public double ft1 = 0;

    @JsonKey("ftx")
    public double ftx = 0;

    @JsonKey("ft2")
    public double ft2 = 0;

    /**
     * Arrays initialised empty can be iterated without null checks; homeForm, awayForm, head2head,
     * trends and the referee arrays start null.
     */
    public Row[] odds = new Row[0];

    @JsonKey("tips")
    public Tips tips;

    public Stats homeStats;

    public Stats awayStats;

    @JsonKey("home_odds_form")
    public Match[] homeOddsForm = new Match[0];

    @JsonKey("away_odds_form")
    public Match[] awayOddsForm = new Match[0];

    public Match[] homeForm;

    public Match[] awayForm;

    public Match[] head2head;

    public StandingsAll standings;

    @JsonKey("comments")
    public Comment[] comments = new Comment[0];

    public Category[] trends;

    public CoachData coaches;

    public Match[] refereeHomeMatches;
    public Match[] refereeAwayMatches;
}
