package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the command table of the measurement runtime (not served); only CommonUtils.valueForString names it. */
public class d_2 {
    public static final Map<Integer, d_2> y0 = new HashMap<>();
}
