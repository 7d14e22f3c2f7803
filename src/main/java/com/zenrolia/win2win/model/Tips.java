/*
 * Holds three tiers of tips read by Gson, keyed smart_win, safe_win and risk_win, each with a bet,
 * an odd, an optional success flag and an optional FenleMex.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Tips {
    /**
     * A missing bet or odd key leaves an empty string or 0.0, so a tier that is absent reads as an
     * empty bet with zero odd.
     */
    @SerializedName("smart_win_bet")           public String  smartWinBet      = "";
    @SerializedName("smart_win_odd")           public double  smartWinOdd      = 0.0;
    @SerializedName("safe_win_bet")            public String  safeWinBet       = "";
    @SerializedName("safe_win_odd")            public double  safeWinOdd       = 0.0;
    @SerializedName("risk_win_bet")            public String  riskWinBet       = "";
    @SerializedName("risk_win_odd")            public double  riskWinOdd       = 0.0;
    /**
     * The success flags are boxed and stay null when absent, which keeps a missing result apart
     * from false.
     */
    @SerializedName("smart_win_is_success")    public Boolean smartWinIsSuccess;
    @SerializedName("safe_win_is_success")     public Boolean safeWinIsSuccess;
    @SerializedName("risk_win_is_success")     public Boolean riskWinIsSuccess;
    /**
     * Each tier's FenleMex starts null, unlike the bet strings.
     */
    @SerializedName("smart_win_fenlemex")       public FenleMex smartWinFenleMex;
    @SerializedName("safe_win_fenlemex")        public FenleMex safeWinFenleMex;
    @SerializedName("risk_win_fenlemex")        public FenleMex riskWinFenleMex;
}
