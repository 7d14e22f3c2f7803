package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * No defaults here: every field starts null until it is assigned.
 */
public class CoachData {
    @JsonKey("home_coach")
    public Coach homeCoach;
    @JsonKey("away_coach")
    public Coach awayCoach;
    @JsonKey("matches")
    public Match[] matches;
    @JsonKey("home_matches")
    public Match[] homeMatches;
    @JsonKey("away_matches")
    public Match[] awayMatches;
}
