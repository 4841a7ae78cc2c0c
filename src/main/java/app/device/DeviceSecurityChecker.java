/*
 * Gathers device risk signals at startup, reports them through ApiRequest to the tokenSign
 * endpoint, and passes the outcome to the Cocos game layer. init stores the application and starts
 * background probes against several hosts. Their success count is later read by ApiRequest.send.
 * init then requests storage and phone permissions, and only when they are granted does it build
 * and send the parameter map. The static fields dnsUrls, successCount and dnsPassed are shared
 * between the probe tasks, ApiRequest and the reply callbacks. The game sees on_dns_check(0) or
 * on_dns_check(1), and blocking outcomes show a non-cancelable dialog whose button calls
 * AppUtils.a.
 */
package app.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import util.DeviceIdReader;
import util.TaskRunner;

public class DeviceSecurityChecker {

    /**
     * Set by init and used for the accessibility service lookup.
     */
    public static Application application;

    /**
     * Rebuilt on each probe run; ApiRequest divides by its size.
     */
    public static ArrayList<String> dnsUrls = new ArrayList<>();
    /**
     * Incremented from background tasks, one for each probe that returned a body.
     */
    public static int successCount = 0;

    /**
     * Set once any reply has been handled; in the 1012 case it keeps the dialog from appearing
     * twice.
     */
    public static boolean dnsPassed = false;

    /**
     * Resets both counters, then starts five GETs, each in its own task, and returns without
     * waiting for them. The time parameter makes each run request a URL it has not requested
     * before.
     */
    private static void pingDnsUrls() {
        successCount = 0;
        dnsUrls.clear();
        dnsUrls.add("https://sdk.e.qq.com/?time=" + (new Date()).getTime());
        dnsUrls.add("https://open.e.kuaishou.com/?time=" + (new Date()).getTime());
        dnsUrls.add("https://mi.gdt.qq.com/?time=" + (new Date()).getTime());
        dnsUrls.add("https://toblog.volceapplog.com/?time=" + (new Date()).getTime());
        dnsUrls.add("https://log-api.pangolin-sdk-toutiao.com/?time=" + (new Date()).getTime());
        for (String url : dnsUrls) {
            TaskRunner.execute(new TaskRunner.Task<String>() {
                @Override
                public String doInBackground() {
                    String str = null;
                    try {
                        // Any response read without an exception counts, because the status code
                        // is not checked.
                        HttpResponse r = HttpRequest.get(url).timeout(900).execute();
                        str = r.body();
                        successCount++;
                    } catch (Exception e) {
                        // unreachable hosts are simply not counted
                    }
                    return str;
                }

                @Override
                public void onSuccess(String body) {
                }
            });
        }
    }

    /**
     * The result is pasted into the script text, so 1 runs "on_dns_check(1)" on the game thread,
     * and a null runs "on_dns_check(null)".
     */
    public static void onDnsCheckResult(Integer result){
        CocosHelper.runOnGameThread(new Runnable(){

            @Override
            public void run(){
                CocosJavascriptJavaBridge.evalString("on_dns_check(" + result + ")");
            }
        });
    }
    /**
     * A non-blank channel adds deviceInfo and deviceHardId to the report.
     */
    public static void init(Application app, String channel) {
        application = app;
        pingDnsUrls();
        PermissionUtils.permission("STORAGE", "PHONE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onDenied() {
                new AlertDialog.Builder(ActivityUtils.getTopActivity())
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage("请打开存储权限")
                        .setPositiveButton("确定", (dialog, which) -> {
                            AppUtils.a();
                        })
                        .create().show();
            }

            @Override
            public void onGranted() {
                String deviceInfo = DeviceIdReader.read();
                if (StrUtil.isBlank(deviceInfo)) {
                    // Falls back to build fields when the reader returns nothing usable.
                    deviceInfo = Build.FINGERPRINT + Build.TIME + Build.DISPLAY + Build.HOST;
                }
                // An MD5 hex digest of the device info plus the package name, so the same device
                // gives a different value for each package.
                String deviceHardId = SecureUtil.md5(deviceInfo + AppUtils.getAppPackageName());
                String androidUniqueDeviceId = DeviceUtils.getUniqueDeviceId();
                HashMap<String, Object> params = new HashMap<>();
                params.put("isDeviceRooted", DeviceUtils.isDeviceRooted());
                // Reported as true when either ADB or the developer settings switch is on.
                params.put("isAdbEnabled", DeviceUtils.isAdbEnabled() || isDevelopmentSettingsEnabled(ActivityUtils.getTopActivity()));
                params.put("isEmulator", DeviceUtils.isEmulator());
                params.put("uniqueDeviceId", androidUniqueDeviceId);
                params.put("androidId", DeviceUtils.getAndroidID());
                if (StrUtil.isNotBlank(channel)) {
                    params.put("deviceInfo", deviceInfo);
                    params.put("deviceHardId", deviceHardId);
                }
                params.put("modelOs", DeviceUtils.d());
                params.put("modelType", DeviceUtils.c());
                params.put("abis", JSONUtil.toJsonStr(DeviceUtils.getABIs()));
                boolean access = ((AccessibilityManager)application.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
                params.put("isOpenAccess", access);
                // The cache lives in the public Documents directory, outside the app's private
                // storage.
                CacheDiskUtils cacheDisk = CacheDiskUtils.getInstance(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS));

                String cacheTime = cacheDisk.getString("cacheTimeV2");
                String cacheContent = deviceHardId + "," + System.currentTimeMillis();
                // The first run stores "hardId,currentMillis" and sends it; later runs send the
                // stored value unchanged, so the server always sees the first-recorded pair.
                if (StrUtil.isNotBlank(cacheTime)) {
                    params.put("cacheTimeV2", cacheTime);
                } else {
                    cacheDisk.put("cacheTimeV2", cacheContent);
                    params.put("cacheTimeV2", cacheContent);
                }
                (new ApiRequest()).withPath("api/upSafe/tokenSign").send(params, new ApiRequest.ApiCallbackAdapter() {

                    @Override
                    public void onData(JSONObject data) {
                        // Code 200 is reported to the game as 0.
                        DeviceSecurityChecker.onDnsCheckResult(0);
                        dnsPassed = true;
                        super.onData(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // A null message comes from server code 500 or from an exception without a
                        // message, and both count as a pass.
                        if(msg == null){
                            dnsPassed = true;
                            DeviceSecurityChecker.onDnsCheckResult(0);
                            return;
                        }
                        if ("1012".equals(msg)) {
                            System.out.println("dns检测成功=========");
                            DeviceSecurityChecker.onDnsCheckResult(1);
                            // Only the first handled reply shows this dialog, and its text is the
                            // literal "1012".
                            if(!dnsPassed) {
                                dnsPassed=true;
                                new AlertDialog.Builder(ActivityUtils.getTopActivity()).setCancelable(false).setTitle("提示").setMessage(msg).setPositiveButton("确定", (dialogInterface, i) -> {
                                    AppUtils.a();
                                }).create().show();
                            }
                        } else {
                            // Every other error shows the message in a blocking dialog.
                            dnsPassed = true;
                            new AlertDialog.Builder(ActivityUtils.getTopActivity()).setCancelable(false).setTitle("提示").setMessage(msg).setPositiveButton("确定", (dialogInterface, i) -> {
                                AppUtils.a();
                            }).create().show();
                        }
                    }
                });
            }
        }).request();
    }

    public static boolean isDevelopmentSettingsEnabled(Activity act) {
        // The global development-settings flag is read with a default of 0, so a missing setting
        // counts as off.
        return Settings.Secure.getInt(act.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)!= 0;
    }

}
