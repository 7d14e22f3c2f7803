package com.zenrolia.win2win.model;

import x9.b_2;

public class FendeTec {
    @b_2("id")         public int        id         = 0;
    @b_2("odd")        public double     odd        = 0.0;
    @b_2("type")       public String     type       = "";
    @b_2("is_success") public Boolean    isSuccess;
    /**
     * Raw String that starts null, and isSuccess can likewise be null.
     */
    @b_2("created_at") public String     createdAt;
    @b_2("matches")    public FendeTecMatch[] matches;
}
