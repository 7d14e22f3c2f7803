package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the sign-in SDK's custom-tab activity (its facebook-common part is not on the class
 * path); never started, since the custom-tab stand-in finds no browser.
 */
public class CustomTabMainActivity extends Activity {
}
