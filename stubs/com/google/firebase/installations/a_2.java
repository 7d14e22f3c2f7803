package com.google.firebase.installations;

// Stand-in for the app-installations SDK (not served): only the members the app calls.
public class a_2 {
    public void b(boolean forceRefresh) {
    }
}
