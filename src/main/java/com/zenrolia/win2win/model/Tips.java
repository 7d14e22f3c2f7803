package com.zenrolia.win2win.model;

import x9.b_2;

public class Tips {
    @b_2("smart_win_bet")           public String  smartWinBet      = "";
    @b_2("smart_win_odd")           public double  smartWinOdd      = 0.0;
    @b_2("safe_win_bet")            public String  safeWinBet       = "";
    @b_2("safe_win_odd")            public double  safeWinOdd       = 0.0;
    @b_2("risk_win_bet")            public String  riskWinBet       = "";
    @b_2("risk_win_odd")            public double  riskWinOdd       = 0.0;
    /**
     * Boxed Boolean, so each may be null. Compare with Boolean.TRUE or check for null before
     * unboxing.
     */
    @b_2("smart_win_is_success")    public Boolean smartWinIsSuccess;
    @b_2("safe_win_is_success")     public Boolean safeWinIsSuccess;
    @b_2("risk_win_is_success")     public Boolean riskWinIsSuccess;
    /**
     * Each tier's FenleMex starts null, unlike the bet strings.
     */
    @b_2("smart_win_fenlemex")       public FenleMex smartWinFenleMex;
    @b_2("safe_win_fenlemex")        public FenleMex safeWinFenleMex;
    @b_2("risk_win_fenlemex")        public FenleMex riskWinFenleMex;
}
