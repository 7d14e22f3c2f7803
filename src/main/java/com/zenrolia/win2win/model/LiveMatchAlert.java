package com.zenrolia.win2win.model;

import json.JsonKey;

public class LiveMatchAlert {
    @JsonKey("id")
    public long id = 0;

    /**
     * The only constructor requires an id; there is no no-argument constructor.
     */
    public LiveMatchAlert(long id) {
        this.id = id;
    }
}
