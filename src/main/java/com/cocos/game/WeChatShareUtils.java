/*
 * Launches a released WeChat mini program through a WeChat API object that is handed in
 * beforehand. getInstance must run before openVXGame. Each call to getInstance replaces the shared
 * static instance with a new one wrapping the given API, and openVXGame sends its request through
 * whichever instance was stored last.
 */
package com.cocos.game;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatShareUtils {
    private static WeChatShareUtils instance;
    private final IWXAPI api;

    private WeChatShareUtils(IWXAPI api) {
        this.api = api;
    }

    /**
     * 每次调用都使用当前的微信API
     */
    public static WeChatShareUtils getInstance(Context context, IWXAPI api) {
        // A new wrapper is built on every call, so an API passed later replaces the earlier one
        // for all following openVXGame calls.
        instance = new WeChatShareUtils(api);
        return instance;
    }

    /**
     * 打开微信小程序
     * @param userName 小程序原始ID
     * @param path 小程序页面路径，为空时打开首页
     */
    public static void openVXGame(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Throws NullPointerException if getInstance has not yet been called, because instance is
        // still null.
        instance.api.sendReq(req);
    }
}
