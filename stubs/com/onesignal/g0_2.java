package com.onesignal;

/**
 * Stand-in for the push service's subscription state (push service, not served): never
 * subscribed, with a stable per-install id.
 */
public class g0_2 {
    /** Subscribed to notifications. */
    public boolean a;
    /** The push user id of this install. */
    public String b;
}
