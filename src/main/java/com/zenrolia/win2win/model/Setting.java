/*
 * Holds two minimum version numbers keyed android_min_version and huawei_min_version, each 0 when
 * absent.
 */
package com.zenrolia.win2win.model;

import com.google.gson.annotations.SerializedName;

public class Setting {
    @SerializedName("android_min_version") public int androidVersion = 0;
    @SerializedName("huawei_min_version")  public int huaweiVersion = 0;
}
