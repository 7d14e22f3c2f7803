/*
 * Holds a match alert id; the only constructor takes that id.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class LiveMatchAlert {
    @SerializedName("id")
    public long id = 0;

    public LiveMatchAlert(long id) {
        this.id = id;
    }
}
