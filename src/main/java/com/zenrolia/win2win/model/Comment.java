/*
 * Typed comment body; both strings default to empty when their keys are absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName("type")
    public String type = "";

    @SerializedName("body")
    public String body = "";
}
