/*
 * Title paired with a list of bet strings, built in code through the constructor.
 */
package com.zenrolia.win2win.model;

public class Bet {
    public String title;
    public String[] bets = new String[0];

    public Bet(String title, String[] bets) {
        this.title = title;
        this.bets = bets;
    }
}
