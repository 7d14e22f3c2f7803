package com.zenrolia.win2win.model;

import x9.b_2;

public class Setting {
    /**
     * A value of 0 is the default and cannot be told apart from an explicit zero.
     */
    @b_2("android_min_version") public int androidVersion = 0;
    @b_2("huawei_min_version")  public int huaweiVersion = 0;
}
