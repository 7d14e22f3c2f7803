package com.zenrolia.win2win.model;

import json.JsonKey;

/**
 * Lineup and substitute arrays start empty and coach names start as empty strings, so none of
 * these fields start null.
 */
public class Lineups {
    @JsonKey("home_lineup")
    public Person[] homeLineup = new Person[0];

    @JsonKey("away_lineup")
    public Person[] awayLineup = new Person[0];

    @JsonKey("home_substitutes")
    public Person[] homeSubstitutes = new Person[0];

    @JsonKey("away_substitutes")
    public Person[] awaySubstitutes = new Person[0];

    @JsonKey("home_coach")
    public String homeCoach = "";

    @JsonKey("away_coach")
    public String awayCoach = "";
}
