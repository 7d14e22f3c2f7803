package com.zenrolia.win2win.model;

import x9.b_2;

public class FendeTecMatch {
    @b_2("odd")        public double  odd      = 0.0;
    @b_2("bet")        public String  bet      = "";
    /**
     * The only String default here that is not empty: type starts as "win2win".
     */
    @b_2("type")       public String  type     = "win2win";
    @b_2("is_success") public Boolean isSuccess;
    @b_2("created_at") public String  createdAt;
    @b_2("match")      public Match   match;
}
