package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * Stand-in for the app-store service's description of an available update (not served); the
 * update-check stand-in never sends one.
 */
public class ApkUpgradeInfo implements Serializable {
}
