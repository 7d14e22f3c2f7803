/*
 * Groups a match's live parts; alert and lineups start null, the others start empty, and
 * commentaries is a growable list while the rest are arrays.
 */
package com.zenrolia.win2win.model;

import java.util.ArrayList;

public class Live {
    public LiveMatchAlert alert;
    public LiveAnalysis[] analyses = new LiveAnalysis[0];
    public Summary[] summary = new Summary[0];
    public LiveStats[] stats = new LiveStats[0];
    public ArrayList<Commentary> commentaries = new ArrayList<>();
    public Lineups lineups;
}
