package com.zenrolia.win2win.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import json.JsonKey;

public class Match {
    @JsonKey("id")
    public long id = 0;

    @JsonKey("date")
    public String date;

    /**
     * Parses the stored "yyyy-MM-dd HH:mm:ss" timestamp as UTC and formats it in the device zone
     * as day and short month, so a late-evening UTC time shows the next day east of UTC.
     */
    public String getShortDate() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            SimpleDateFormat receiveFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
            receiveFormat.setTimeZone(TimeZone.getDefault());
            return receiveFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so callers get the unparsed string back unchanged.
        return this.date;
    }

    /**
     * Uses the locale's medium date style in the device zone; falls back to the raw string if
     * parsing fails.
     */
    public String getDateText() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            DateFormat receiveFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM);
            receiveFormat.setTimeZone(TimeZone.getDefault());
            return receiveFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Short time style of the default locale in the device zone, e.g. "9:30 PM" or "21:30".
     */
    public String getTimeText() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            DateFormat receiveFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
            receiveFormat.setTimeZone(TimeZone.getDefault());
            return receiveFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Returns the part after the first space of the short time, e.g. "PM" from "9:30 PM"; a
     * 24-hour time such as "21:30" gives "".
     */
    public String getAmPm() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            DateFormat receiveFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
            receiveFormat.setTimeZone(TimeZone.getDefault());
            String time = receiveFormat.format(date);
            String[] parts = time.split(" ");
            if (parts.length > 1) {
                return parts[1];
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Returns the part before the first space, e.g. "9:30" from "9:30 PM"; a 24-hour time such as
     * "21:30" comes back whole.
     */
    public String getHourMinute() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            DateFormat receiveFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
            receiveFormat.setTimeZone(TimeZone.getDefault());
            String time = receiveFormat.format(date);
            String[] parts = time.split(" ");
            if (parts.length > 0) {
                return parts[0];
            } else {
                return time;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Returns null instead of throwing when the date string does not parse, so callers must check
     * for null.
     */
    public Date getParsedDate() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return fmt.parse(this.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @JsonKey("is_reversed")
    public boolean isReversed = false;

    @JsonKey("group")
    public String group = "";

    @JsonKey("league")
    public League league;

    @JsonKey("time")
    public String time = "";

    /**
     * Defaults to 1 rather than 0 when no status has been set.
     */
    @JsonKey("status_id")
    public int statusId = 1;

    @JsonKey("home")
    public Team home;

    @JsonKey("away")
    public Team away;

    /**
     * Score and card fields are boxed so a missing value stays null, distinct from a real 0.
     */
    @JsonKey("home_et")
    public Integer homeEt;

    @JsonKey("away_et")
    public Integer awayEt;

    @JsonKey("home_ft")
    public Integer homeFt;

    @JsonKey("away_ft")
    public Integer awayFt;

    @JsonKey("home_ht")
    public Integer homeHt;

    @JsonKey("away_ht")
    public Integer awayHt;

    @JsonKey("home_pen")
    public Integer homePen;

    @JsonKey("away_pen")
    public Integer awayPen;

    @JsonKey("home_yellow_cards")
    public Integer homeYellowCards;

    @JsonKey("away_yellow_cards")
    public Integer awayYellowCards;

    @JsonKey("home_red_cards")
    public Integer homeRedCards;

    @JsonKey("away_red_cards")
    public Integer awayRedCards;

    @JsonKey("analysis")
    public Analysis analysis;

    public Live live = new Live();

    @JsonKey("referee")
    public Referee referee;
}
