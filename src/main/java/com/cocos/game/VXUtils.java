/*
 * Creates the WeChat API object for the given activity, stores it in AppActivity.iwxapi for later
 * calls, then registers the app ID with it.
 */
package com.cocos.game;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class VXUtils {
    /** 微信开放平台AppID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 注册到微信
     */
    public static void WX_Registe(AppActivity activity) {
        AppActivity.iwxapi = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        AppActivity.iwxapi.registerApp(APP_ID);
    }
}
