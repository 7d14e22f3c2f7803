/*
 * Starting line-ups and substitutes for each side as Person arrays, plus coach names as plain
 * strings rather than Coach objects. Arrays default to empty and names to empty strings, so absent
 * keys do not leave null.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Lineups {
    @SerializedName("home_lineup")
    public Person[] homeLineup = new Person[0];

    @SerializedName("away_lineup")
    public Person[] awayLineup = new Person[0];

    @SerializedName("home_substitutes")
    public Person[] homeSubstitutes = new Person[0];

    @SerializedName("away_substitutes")
    public Person[] awaySubstitutes = new Person[0];

    @SerializedName("home_coach")
    public String homeCoach = "";

    @SerializedName("away_coach")
    public String awayCoach = "";
}
