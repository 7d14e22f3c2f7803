/*
 * Holds a user's profile, counters, favorites and four expiry timestamps kept as strings. Each
 * get...EndsAtDate method parses one timestamp as UTC with the pattern yyyy-MM-dd HH:mm:ss and
 * returns null when it is absent or unparsable. The is...Active methods compare those results with
 * the current time. Nothing parsed is cached, so every call parses again.
 */
package com.zenrolia.win2win.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")                    public long    id             = 0;
    @SerializedName("first_name")            public String  firstName      = "";
    @SerializedName("last_name")             public String  lastName       = "";
    @SerializedName("email")                 public String  email          = "";
    @SerializedName("gender")                public String  gender         = "";
    @SerializedName("country_code")          public String  countryCode    = "";
    @SerializedName("phone_number")          public String  phoneNumber    = "";
    @SerializedName("analyses")              public int     analyses       = 0;
    @SerializedName("live_analyses")         public int     liveAnalyses   = 0;
    @SerializedName("quaderel")                 public int     quaderel          = 0;
    @SerializedName("quaderel_extra")           public int     quaderelExtra     = 0;
    /**
     * The JSON key game_of_the_day fills torriNia, so code must use that Java name.
     */
    @SerializedName("game_of_the_day")       public int     torriNia   = 0;
    @SerializedName("winslips")              public int     winslips       = 0;
    @SerializedName("invitation_code")       public String  invitationCode = "";
    @SerializedName("operator")              public Operator operator;
    @SerializedName("odds_format")           public String  oddsFormat     = "";
    @SerializedName("favorite_bet")          public String  favoriteBet    = "";
    @SerializedName("favorite_operator")     public String  favoriteOperator = "";
    @SerializedName("favorite_team")         public Team    favoriteTeam;
    @SerializedName("favorite_league")       public League  favoriteLeague;
    /**
     * Boxed, so it stays null when absent, unlike the int counters above, which default to 0.
     */
    @SerializedName("birth_year")            public Integer birthYear;
    /**
     * These four timestamps stay null when absent, and each date getter below turns a null string
     * into a null Date.
     */
    @SerializedName("games_ends_at")         public String  gamesEndsAt;
    @SerializedName("live_ends_at")          public String  liveEndsAt;
    @SerializedName("pro_ends_at")           public String  proEndsAt;
    @SerializedName("quaderel_ends_at")         public String  quadeRelEndsAt;
    @SerializedName("country")               public Country country;
    @SerializedName("ip_country")            public String  ipCountry      = "";
    @SerializedName("status")                public String  status         = "";


    /**
     * Returns null when gamesEndsAt is null or its text does not fit the pattern; the
     * ParseException is caught and its stack trace printed instead of thrown.
     */
    public Date getGamesEndsAtDate() {
        Date gamesEndsAtDate = null;
        if (gamesEndsAt != null) {
            // A new SimpleDateFormat is built on every call, and that class is not thread-safe, so
            // no formatter is shared between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The text carries no zone, so it is read as UTC; without this line the device's
            // default zone would shift the result.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // parse reads from the start and ignores trailing text, and the formatter is
                // lenient by default, so out-of-range fields roll over instead of failing.
                gamesEndsAtDate = dateFormat.parse(gamesEndsAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return gamesEndsAtDate;
    }

    /**
     * Same steps as getGamesEndsAtDate, applied to liveEndsAt.
     */
    public Date getLiveEndsAtDate() {
        Date liveEndsAtDate = null;
        if (liveEndsAt != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                liveEndsAtDate = dateFormat.parse(liveEndsAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return liveEndsAtDate;
    }

    /**
     * Same steps as getGamesEndsAtDate, applied to proEndsAt.
     */
    public Date getProEndsAtDate() {
        Date proEndsAtDate = null;
        if (proEndsAt != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                proEndsAtDate = dateFormat.parse(proEndsAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return proEndsAtDate;
    }

    /**
     * Same rules as getGamesEndsAtDate, applied to quadeRelEndsAt.
     */
    public Date getQuadeRelEndsAtDate() {
        Date quadeRelEndsAtDate = null;
        if (quadeRelEndsAt != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                quadeRelEndsAtDate = dateFormat.parse(quadeRelEndsAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return quadeRelEndsAtDate;
    }
    /**
     * True when the pro or live expiry lies strictly after now. A null or unparsable timestamp
     * counts as inactive, and an expiry equal to the current instant is not after it.
     */
    public boolean isProOrLiveActive() {
        // Each getter runs twice here, so a timestamp is parsed twice, and || skips parsing live
        // once pro is active.
        return (getProEndsAtDate() != null && getProEndsAtDate().after(new Date())) ||
                (getLiveEndsAtDate() != null && getLiveEndsAtDate().after(new Date()));
    }

    /**
     * True only when proEndsAt parses to a moment strictly after the current time.
     */
    public boolean isProActive() {
        return (getProEndsAtDate() != null && getProEndsAtDate().after(new Date()));
    }

    /**
     * Same rule as isProOrLiveActive, but pairs pro with quadeRelEndsAt.
     */
    public boolean isProOrQuadeRelActive() {
        // The quadeRel timestamp is parsed only when pro is not active.
        return (getProEndsAtDate() != null && getProEndsAtDate().after(new Date())) ||
                (getQuadeRelEndsAtDate() != null && getQuadeRelEndsAtDate().after(new Date()));
    }

    /**
     * Joins the two names with one space and returns a single space if either is null. With both
     * empty-string defaults the result is also one space, and a single empty name leaves a leading
     * or trailing space.
     */
    public String getFullName() {
        if (firstName != null && lastName != null)
            return firstName + " " + lastName;
        else
            return " ";
    }
}
