/*
 * Match record read from JSON, with teams, league, status, scores by period, cards, analysis, live
 * data and referee. The date field holds a UTC time as yyyy-MM-dd HH:mm:ss, and each getter
 * reparses it on every call and formats it in the device time zone and default locale. When
 * parsing fails the text getters return the raw date string and getParsedDate returns null. Score
 * and card counts are Integer, so an absent value stays null rather than 0.
 */
package com.zenrolia.win2win.model;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class Match {
    @SerializedName("id")
    public long id = 0;

    @SerializedName("date")
    public String date;

    /**
     * Day and abbreviated month in local time; the day can shift across midnight, so 23:30 UTC
     * shows as the next day on a UTC+2 device.
     */
    public String getShortDate() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Parsing in UTC turns the stored text into the right instant; the output format then
        // switches to the device zone.
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            SimpleDateFormat receiveFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
            receiveFormat.setTimeZone(TimeZone.getDefault());
            return receiveFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Medium-length date whose field order and month text come from the default locale.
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
     * Short time, 12- or 24-hour by locale: 18:30 UTC on a UTC+2 device gives 20:30 or 8:30 PM.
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
     * Returns the AM/PM marker of the short time, e.g. "PM" from "9:30 PM"; a
     * 24-hour time such as "21:30" gives "".
     */
    public String getAmPm() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            DateFormat receiveFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
            receiveFormat.setTimeZone(TimeZone.getDefault());
            // Formatting records the AM/PM span here; a format without that field leaves begin and
            // end at 0, so the substring is empty.
            FieldPosition pos = new FieldPosition(DateFormat.AM_PM_FIELD);
            String time = receiveFormat.format(date, new StringBuffer(), pos).toString();
            return time.substring(pos.getBeginIndex(), pos.getEndIndex());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Returns the short time without its AM/PM marker, e.g. "9:30" from "9:30 PM"; a 24-hour time such as
     * "21:30" comes back whole.
     */
    public String getHourMinute() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = fmt.parse(this.date);
            DateFormat receiveFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
            receiveFormat.setTimeZone(TimeZone.getDefault());
            FieldPosition pos = new FieldPosition(DateFormat.AM_PM_FIELD);
            String time = receiveFormat.format(date, new StringBuffer(), pos).toString();
            // Cuts out the marker span and trims the leftover space: for "9:30 PM" the span is 5
            // to 7, giving "9:30 " and then "9:30".
            return (time.substring(0, pos.getBeginIndex()) + time.substring(pos.getEndIndex())).trim();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this.date;
    }

    /**
     * Returns the instant itself, so no output zone is involved; callers must handle null when the
     * string does not parse.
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

    @SerializedName("is_reversed")
    public boolean isReversed = false;

    @SerializedName("group")
    public String group = "";

    @SerializedName("league")
    public League league;

    @SerializedName("time")
    public String time = "";

    /**
     * Stays 1 when the JSON has no status_id.
     */
    @SerializedName("status_id")
    public int statusId = 1;

    @SerializedName("home")
    public Team home;

    @SerializedName("away")
    public Team away;

    @SerializedName("home_et")
    public Integer homeEt;

    @SerializedName("away_et")
    public Integer awayEt;

    @SerializedName("home_ft")
    public Integer homeFt;

    @SerializedName("away_ft")
    public Integer awayFt;

    @SerializedName("home_ht")
    public Integer homeHt;

    @SerializedName("away_ht")
    public Integer awayHt;

    @SerializedName("home_pen")
    public Integer homePen;

    @SerializedName("away_pen")
    public Integer awayPen;

    @SerializedName("home_yellow_cards")
    public Integer homeYellowCards;

    @SerializedName("away_yellow_cards")
    public Integer awayYellowCards;

    @SerializedName("home_red_cards")
    public Integer homeRedCards;

    @SerializedName("away_red_cards")
    public Integer awayRedCards;

    @SerializedName("analysis")
    public Analysis analysis;

    /**
     * Starts as a new Live with empty arrays, so it is non-null unless the payload sets it to
     * null.
     */
    public Live live = new Live();

    @SerializedName("referee")
    public Referee referee;
}
