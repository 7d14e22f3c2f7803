/*
 * Holds a token response: token type, lifetime number, access token and refresh token strings.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("token_type")      public String tokenType    = "";
    /**
     * expiresIn stays 0 when the key is absent.
     */
    @SerializedName("expires_in")      public int    expiresIn    = 0;
    @SerializedName("access_token")    public String accessToken  = "";
    @SerializedName("refresh_token")   public String refreshToken = "";
}
