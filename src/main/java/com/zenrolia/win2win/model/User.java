package com.zenrolia.win2win.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import x9.b_2;

public class User {
    @b_2("id")                    public long    id             = 0;
    @b_2("first_name")            public String  firstName      = "";
    @b_2("last_name")             public String  lastName       = "";
    @b_2("email")                 public String  email          = "";
    @b_2("gender")                public String  gender         = "";
    @b_2("country_code")          public String  countryCode    = "";
    @b_2("phone_number")          public String  phoneNumber    = "";
    @b_2("analyses")              public int     analyses       = 0;
    @b_2("live_analyses")         public int     liveAnalyses   = 0;
    @b_2("quaderel")                 public int     quaderel          = 0;
    @b_2("quaderel_extra")           public int     quaderelExtra     = 0;
    @b_2("game_of_the_day")       public int     torriNia   = 0;
    @b_2("winslips")              public int     winslips       = 0;
    @b_2("invitation_code")       public String  invitationCode = "";
    @b_2("operator")              public Operator operator;
    @b_2("odds_format")           public String  oddsFormat     = "";
    @b_2("favorite_bet")          public String  favoriteBet    = "";
    @b_2("favorite_operator")     public String  favoriteOperator = "";
    @b_2("favorite_team")         public Team    favoriteTeam;
    @b_2("favorite_league")       public League  favoriteLeague;
    @b_2("birth_year")            public Integer birthYear;
    @b_2("games_ends_at")         public String  gamesEndsAt;
    @b_2("live_ends_at")          public String  liveEndsAt;
    @b_2("pro_ends_at")           public String  proEndsAt;
    @b_2("quaderel_ends_at")         public String  quadeRelEndsAt;
    @b_2("country")               public Country country;
    @b_2("ip_country")            public String  ipCountry      = "";
    @b_2("status")                public String  status         = "";


    /**
     * Parses gamesEndsAt as UTC in "yyyy-MM-dd HH:mm:ss". Returns null if the field is null or
     * does not parse, and the failure is only printed. Parsing is lenient, so month 13 rolls into
     * the next year, and trailing text is ignored.
     */
    public Date getGamesEndsAtDate() {
        Date gamesEndsAtDate = null;
        if (gamesEndsAt != null) {
            // A new formatter is created on each call, since SimpleDateFormat holds mutable state
            // and must not be shared between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Without UTC the text is read in the device zone, so at UTC+2 every expiry would fall
            // two hours early.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                gamesEndsAtDate = dateFormat.parse(gamesEndsAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return gamesEndsAtDate;
    }

    /**
     * Same rules as getGamesEndsAtDate, applied to liveEndsAt.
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
     * Same rules as getGamesEndsAtDate, applied to proEndsAt.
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
     * True if either end date is strictly after now. Null or unparsable dates count as inactive,
     * and every call parses the strings again.
     */
    public boolean isProOrLiveActive() {
        return (getProEndsAtDate() != null && getProEndsAtDate().after(new Date())) ||
                (getLiveEndsAtDate() != null && getLiveEndsAtDate().after(new Date()));
    }

    /**
     * An end date equal to now already counts as expired.
     */
    public boolean isProActive() {
        return (getProEndsAtDate() != null && getProEndsAtDate().after(new Date()));
    }

    /**
     * Same rule as isProOrLiveActive, but pairs pro with quadeRelEndsAt.
     */
    public boolean isProOrQuadeRelActive() {
        return (getProEndsAtDate() != null && getProEndsAtDate().after(new Date())) ||
                (getQuadeRelEndsAtDate() != null && getQuadeRelEndsAtDate().after(new Date()));
    }

    /**
     * Returns a single space when either part is null, and never returns null itself. An empty
     * part is kept, which gives a leading or trailing space.
     */
    public String getFullName() {
        if (firstName != null && lastName != null)
            return firstName + " " + lastName;
        else
            return " ";
    }
}
