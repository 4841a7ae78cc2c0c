/*
 * Application subclass that keeps the risk-control app ID and call token as shared static fields
 * and starts the device security check when the process starts.
 */
package com.cocos.game;

import android.app.Application;

import app.device.DeviceSecurityChecker;

public class MyApplication extends Application {
    /** 风控应用ID */
    public static String appID = "YOUR_RISK_APP_ID";
    /** 风控token，为空时由风控SDK获取 */
    public static String callToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
        //设备安全检测
        DeviceSecurityChecker.init(this, "YOUR_CHANNEL");
    }
}
