package com.zenrolia.win2win.model;

import x9.b_2;

public class Token {
    @b_2("token_type")      public String tokenType    = "";
    /**
     * Plain int, so 0 is both the default and a received zero.
     */
    @b_2("expires_in")      public int    expiresIn    = 0;
    @b_2("access_token")    public String accessToken  = "";
    @b_2("refresh_token")   public String refreshToken = "";
}
