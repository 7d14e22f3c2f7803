/*
 * Holds a team's long id, name, abbreviation and image string, and absent keys leave 0 or empty
 * strings.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Team {
    @SerializedName("id")             public long   id               = 0;
    @SerializedName("name")           public String name             = "";
    @SerializedName("abbreviation")   public String abbreviation     = "";
    @SerializedName("image")          public String image            = "";
}
