package com.zenrolia.win2win.model;

import x9.b_2;

public class FenleMex {
    /**
     * Boxed Boolean, so both flags may be null, and unboxing a null throws NullPointerException.
     */
    @b_2("id")             public long    id      = 0;
    @b_2("bet")            public String  bet     = "";
    @b_2("odd")            public double  odd     = 0.0;
    @b_2("is_success")     public Boolean isSuccess;
    @b_2("will_success")   public Boolean willSuccess;
    @b_2("type")           public String  type    = "";
    @b_2("status")         public String  status  = "";
    @b_2("match")          public Match   match;
}
