/*
 * Acts as the game's Android host screen and the Java side of the Cocos JavaScript bridge: the
 * game calls its static methods, which hop to the UI thread for ads, toasts and intents, and send
 * results back by running JS snippets such as onCheckDevice(...) on the game thread. Every static
 * method reaches the activity through the static app, so none may run before onCreate has set it.
 * Lifecycle callbacks are forwarded to SDKWrapper. Static fields carry state between calls:
 * showVideo records callBackFunName, and call_ad_price later rebuilds that callback with the ad
 * price.
 */
package com.cocos.game;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import media.TokenProvider;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Enumeration;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import risk.RiskSdk;

/**
 * Holds all bridge state in static fields, so there is one shared copy per process whichever
 * instance last ran onCreate.
 */
public class AppActivity extends CocosActivity{
    /**
     * Set in onCreate; every static bridge method dereferences it, so calling them earlier fails.
     */
    public  static AppActivity app;
    /**
     * Stores a JS call such as "reward()", written by showVideo and showKuaiShouvideo;
     * call_ad_price keeps only the part before "(" and appends the price as the argument.
     */
    public  static String callBackFunName="";
    public static  int banner_totalEcpm =0;
    public  static  String loadFailFunName="loadFail()";
    public  static  String clickVideo="clickVideo()";
    public  static boolean chapin_show_flag=false;
    public  static  String chapinCloseFunName="chapinClose()";
    public  static int native_totalEcpm =0;
    /**
     * Banner container from activity_main; showBanner and hideBanner clear its children on the UI
     * thread.
     */
    public static FrameLayout frameLayout;
    public static boolean banner_show_falg=false;
    public static  int banner_show_num =0;
    public static IWXAPI iwxapi;
    public static String qq_groupCode="";
    /** 设备id */
    private static String deviceId = "";
    /** 设备信息 */
    private static String deviceInfo = "";
    /** 是否开启风控 */
    private static boolean isRisk = true;
    public  static  String notFinishedFunName="notFinished()";
    public  static  String userId="";
    public  static  String user_id ="";
    public  static  String userInfo="";
    public  static  boolean vedioFlag=false;

    /**
     *  设备检测结果
     *  0-正常，1-异常
     */
    public static int checkDeviceResult = 0;
    /** 版本名称 */
    private static String versionName = "";
    public  static  String daili_code ="";
    /** root相关路径 */
    private static final String[] rootRelatedDirs = {
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The risk SDK starts with an empty parameter here; RiskControl can start it again later
        // with a parameter from the game.
        super.onCreate(savedInstanceState);
        //初始化风控SDK
        if(isRisk){
            RiskSdk.start(getApplication(),"");
        }

        SDKWrapper.shared().init(this);
        // Assigned before the helpers below run, because they and every static bridge method reach
        // the activity through app.
        app=this;
        VXUtils.WX_Registe(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.activity_main , null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addContentView(inflate, layoutParams);
        // Only found after addContentView, because the banner container lives in the inflated
        // activity_main layout rather than the engine's own view.
        frameLayout = findViewById(R.id.adbanner_framelayout);
        TopOn_Utils.init(this);
        WeChatShareUtils.getInstance(app,iwxapi);
        //获取设备唯一标识
        deviceId=getDeviceId(app);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When another activity sits below this one in the task, SDKWrapper is not told about the
        // destroy.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }



    @Override
    protected void onStart() {
        // Start, back press, configuration change, low memory, restore and save reach SDKWrapper
        // before the superclass; resume, pause, restart, stop, activity results and new intents
        // reach it after.
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }


    public static void wx_login(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks the WeChat handle before use; a null iwxapi or an absent WeChat app only
                // shows a toast and sends no request.
                if(iwxapi==null || !iwxapi.isWXAppInstalled()){
                    Toast.makeText(app,"您尚未安装微信",Toast.LENGTH_SHORT).show();
                    return;
                }
                //2. 调用sendReq方法向微信客户端发送请求
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for the user-info scope; the result comes back through the
                // WeChat SDK's response path, outside this method.
                req.scope = "snsapi_userinfo";
                req.state = "samplestudiologin";
                iwxapi.sendReq(req);
            }
        });

    }



    public static void showVideo(String func) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is recorded on the UI thread just before the ad shows, so a later
                // call_ad_price sees the function of the most recent request.
                AppActivity.callBackFunName=func;
                TopOn_Utils.showVideoAd();
            }
        });
    }
    public static void showKuaiShouvideo(String func) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.callBackFunName=func;
                TopOn_Utils.showKuaishouVideoAd();//快手视频广告
            }
        });
    }

    /**
     * Unlike showVideo, this leaves callBackFunName unchanged, so the previous callback stays in
     * effect.
     */
    public static void showCSJVideo() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopOn_Utils.showVideoAd();//穿山甲视频广告
            }
        });
    }

    public static void get_qq_key() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Sends the stored qq_groupCode to the game's bind_qq_group on the game thread,
                // since the JS engine must only be touched there.
                CocosJavascriptJavaBridge.evalString("bind_qq_group('"+qq_groupCode+"')");
            }
        });
    }

    public static void bind_daili_code() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("bind_daili_code('"+daili_code+"')");
            }
        });
    }


    public static void joinQQGroup(String key){
        Intent intent = new Intent();
        // The group key is appended as the last query value of an already URL-encoded join link
        // handled by the QQ app.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // startActivity throws ActivityNotFoundException when no app handles the scheme, which
            // lands in the catch below.
            app.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app,"您尚未安装QQ或QQ版本太低",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    private static void showBanner(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Old banner views are removed first so a fresh load does not stack on top of an
                // earlier banner.
                frameLayout.removeAllViews();
                TopOn_Utils.loadBanner();
            }
        });

    }
    private static void showChapin(){//显示插屏广告
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopOn_Utils.showChaPin();
            }
        });
    }

    private static  void  hideBanner(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frameLayout.removeAllViews();
            }
        });
    }

    public static void  exitApp(){
        // Ends the whole process at once, without running the activity lifecycle callbacks.
        System.exit(0);
    }

    /**
     * 获取设备的ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID and also overwrites the static deviceId as a side effect.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return  deviceId;
    }

    /**
     * 计算MD5摘要
     * @param content 需要计算的内容
     * @return String 十六进制摘要，失败时返回空字符串
     */
    public static String getMD5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that encoding
            // for non-ASCII content.
            digest.update(content.getBytes());
            return getHashString(digest);
        } catch (Exception e) {
            // Any failure, including a null content, yields "" instead of an exception.
            return "";
        }
    }
    private static String getHashString(MessageDigest digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            // Writes the high nibble then the low nibble of each byte; for byte 0xA3 (-93) the
            // shift-and-mask gives 0xA then 3, so "a3". Masking drops sign-extension bits, and the
            // 16 MD5 bytes give 32 lowercase hex characters.
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }

        return builder.toString();
    }

    /***
     * 打开网页
     */
    public static void open_url(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Hands the URI to whichever app handles ACTION_VIEW; with no handler, startActivity
        // throws to the caller.
        app.startActivity(intent);
    }

    /**
     * 检测设备并把结果发送到游戏
     * 判断是否使用VPN
     * 判断是否使用代理上网
     * 判断是否有root权限
     * 判断是否有sim卡
     */
    public static void checkDevice(){

        // The four probes run on the calling thread; only the toast and the game callback are
        // posted elsewhere.
        final boolean userProxy = isWifiProxy(app);//是否开启了代理
        final boolean userVPN = checkVPN();//是否开启了VPN
        final boolean developModel = false;
        final boolean userRoot = hasRootPrivilege();//是否有ROOT权限
        final boolean hasSimCard = hasSimCard(app);//是否有sim卡

        //如果有异常，直接设置成1，否则为0
        if(userVPN||userProxy||developModel||userRoot||!hasSimCard){
            checkDeviceResult = 1;
        }else{
            checkDeviceResult = 0;
        }

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The else-if chain shows only the first matching reason, in the order VPN, proxy,
                // developer mode, root, SIM, while the game always gets the combined result.
                if(userVPN){
                    Toast.makeText(app,"请关闭VPN再进入游戏！",Toast.LENGTH_LONG).show();
                }else if(userProxy){
                    Toast.makeText(app,"请关闭代理再进入游戏！",Toast.LENGTH_LONG).show();
                }else if(developModel){
                    Toast.makeText(app,"请关闭开发者模式再进入游戏！",Toast.LENGTH_LONG).show();
                }else if(userRoot){
                    Toast.makeText(app,"root作弊用户，禁止进入游戏！",Toast.LENGTH_LONG).show();
                }else if(!hasSimCard){
                    Toast.makeText(app,"无正常SIM卡，禁止进入游戏！",Toast.LENGTH_LONG).show();
                }
                // Posted from inside the UI runnable, so the game is notified after the toast call
                // has been made.
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("onCheckDevice('"+checkDeviceResult+"')");
                    }
                });
            }
        });
    }

    /**
     * 是否root权限
     */
    public static boolean hasRootPrivilege() {
        boolean hasRootPrivilege = false;

        //检查典型目录是否存在
        boolean foundPath = false;
        File file = null;
        for (String path : rootRelatedDirs) {
            file = new File(path);
            if (file.exists()) {
                foundPath = true;
                break;
            }
        }

        //检查系统标签
        String tags = Build.TAGS;
        // Either signal suffices: a build tagged "test-keys" or any existing su-related path.
        hasRootPrivilege = (tags != null && tags.contains("test-keys")) || foundPath;

        return hasRootPrivilege;
    }

    /**
     * 判断是否使用代理上网
     */
    private static boolean isWifiProxy(Context context) {
        // Looks only at the JVM http.proxyHost and http.proxyPort properties; the context argument
        // is not read.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, so a host without a port counts as no proxy.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return !TextUtils.isEmpty(proxyAddress) && (proxyPort != -1);
    }

    /**
     * 判断是否使用VPN
     */
    private static  boolean checkVPN(){
        final ConnectivityManager connectivityManager = (ConnectivityManager)app.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        // getNetworkInfo returns null when the device has no VPN network, which is reported as no
        // VPN.
        if (networkInfo == null) {
            return  false;
        }
        return networkInfo.isConnected();

    }

    /**
     * 判断是否有sim卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Only SIM_STATE_READY counts; absent, PIN-locked or otherwise unready SIMs all return
        // false.
        if (simState == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return false;
    }



    /**
     * 发送设备信息到游戏
     */
    public  static  void call_deviceInfo(){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Sends whatever deviceInfo holds, which stays "" until GetDeviceInfo has found an
                // address.
                CocosJavascriptJavaBridge.evalString("getDeviceInfo('"+deviceInfo+"')");
            }
        });
    }

    /**
     * 启动风控
     */
    public static void RiskControl(final String riskParam){
        // The same isRisk flag gates the start in onCreate, so turning it off disables both
        // starts.
        if(!isRisk){
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RiskSdk.start(app.getApplication(), riskParam);
            }
        });
    }

    public static void callRisk(String openId,String unionId,String accountId,String userInfo){
        JSONObject userObj = new JSONObject();
        try {
            // A userInfo string that is not JSON or has no "id" field shows a toast and ends the
            // process through exitApp.
            userObj = new JSONObject(userInfo);
            userId =  userObj.getString("id");
            AppActivity.userInfo=userInfo;
        } catch (JSONException e) {
            Toast.makeText(app,"身份认证失败",Toast.LENGTH_SHORT).show();
            exitApp();
        }
        // Both video ad loads are started before the network request, so they do not wait for the
        // risk check.
        TopOn_Utils.loadVideoAd();
        TopOn_Utils.loadKuaishouVideoAd();
        String appId = MyApplication.appID;
        //1.创建OkHttpClient
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        String token = MyApplication.callToken;
        // An empty cached token is replaced by one from TokenProvider for the current app id,
        // obtained on the calling thread.
        if("".equals(token)){
            //获取token
            token = TokenProvider.forAppId(appId).getToken();
        }

        JsonObject jsonObject =  new JsonObject();
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("AppId", appId);
        jsonObject.addProperty("service", "login");
        jsonObject.addProperty("account_id", accountId);
        jsonObject.addProperty("unionid", unionId);
        jsonObject.addProperty("openid", openId);
        // The body carries token, app id, a fixed "login" service name, the three account ids, the
        // device model and the cached ANDROID_ID.
        jsonObject.addProperty("model", android.os.Build.MODEL);
        jsonObject.addProperty("device_id", deviceId);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody=RequestBody.create(type,jsonObject.toString());

        //2.创建Request
        Request request = new Request.Builder().
                url(System.getProperty("risk.server", "http://203.0.113.10:5001") + "/api/Juedifengshen/ZyxxxUsersInfo/risk")
                .post(requestBody)
                .cacheControl(new CacheControl.Builder().noCache()
                        .build())
                .build();
        // The blocking execute runs on a new thread because Android throws
        // NetworkOnMainThreadException for network calls on the main thread.
        new Thread(() -> {
            //3.创建Call
            Call call = client.newCall(request);
            try {
                //4.执行execute()
                byte[] result = call.execute().body().bytes();
                Log.d("okhttp--data------",new String(result));
                // 转义后再拼入JS字符串
                String escapedResult = new String(result).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // The result hops to the UI thread and then to the game thread before
                // check_vx_status runs in JS.
                app.runOnUiThread(
                        new Runnable() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void run() {
                                CocosHelper.runOnGameThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CocosJavascriptJavaBridge.evalString("check_vx_status('"+escapedResult+"')");
                                    }
                                });
                            }
                        }
                );
            } catch (IOException e) {
                // An I/O failure is only printed, so the game gets no check_vx_status call.
                e.printStackTrace();
            }
        }).start();
    }
    /**
     * 获取apk版本号  versionName
     */

        public static void getApkVersionName() {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PackageManager packageManager = app.getPackageManager();
                    try {
                        // On NameNotFoundException versionName keeps its earlier value ("" at
                        // first) and the game is still called with it.
                        versionName = packageManager.getPackageInfo(app.getPackageName(),0).versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString("onApkVersionName('"+versionName+"')");
                        }
                    });
                }
            });
        }
    /**
     * 显示信息流广告
     */
    public static void  ShowXixinLiu(){
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        TopOn_Utils.showNativeAd();
                    }
                }
        );
    }

    /**
     * 隐藏信息流广告
     */
    public static void  HideXixinLiu(){
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        TopOn_Utils.HideNativeAd();
                    }
                }
        );
    }

    public static void  CopyContent(final String content){
        app.runOnUiThread(
                new Runnable() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void run() {
                        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Puts content on the clipboard as plain text under the label "kk", then
                        // tells the game with copySuccess() on the game thread.
                        ClipData mClipData = ClipData.newPlainText("kk", content);
                        cmb.setPrimaryClip(mClipData);
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString("copySuccess()");
                            }
                        });

                    }
                }
        );
    }

    /**
     * 将广告价格签名后回传给游戏
     */
    public static void call_ad_price(final  int price,final  String adKey,final  String adSlot){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // The timestamp goes into both the signed string and the payload, so the receiver
                // can rebuild the same source string and compare digests.
                String data_time = System.currentTimeMillis()+"";
                // The source string is time, fixed sign string, time, price; for time 1000 and
                // price 120 it is "1000" + sign string + "1000120".
                String yuanma = data_time+"YOUR_SIGN_SECRET"+data_time+price;
                //获取签名
                final String sign = getMD5(yuanma);
                final String data = "{\"sign\":\""+sign+"\",\"adPrice\":\""+price+"\",\"data_time\":\""+data_time+"\"}";
                String base64Data=null;
                // java.util.Base64 is only available from API 26 (O); older devices use
                // android.util.Base64 with NO_WRAP, which also gives one line without breaks.
                if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.O) {
                    base64Data = Base64.getEncoder().encodeToString(data.getBytes());
                }else{
                    base64Data = android.util.Base64.encodeToString(data.getBytes(), android.util.Base64.NO_WRAP);
                }
                System.out.println("加密算法"+base64Data+"真实ecpm"+price);
                // The signed payload and the ad identifiers are sent first, then the stored reward
                // callback is called.
                CocosJavascriptJavaBridge.evalString("on_curr_price('"+base64Data+"', '"+adKey+"', '"+adSlot+"')");
                // Expects callBackFunName to hold a call such as "reward()": cutting at "(" and
                // appending the price gives reward('120') for price 120.
                int i= callBackFunName.indexOf("(");
                String func_str = callBackFunName.substring(0, i);
                func_str+="(";
                func_str+="'"+price+"')";
                System.out.printf("参数为"+func_str);
                CocosJavascriptJavaBridge.evalString(func_str);

            }
        });
    }
    /**
     * 获取设备信息并发送到游戏
     */
    public  static  void GetDeviceInfo(){
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Walks every interface and address; each non-loopback,
                            // non-link-local, site-local address (such as 192.168.x.x) triggers
                            // its own send.
                            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                        for (; enumeration.hasMoreElements(); ) {
                            NetworkInterface networkInterface = enumeration.nextElement();
                            Enumeration<InetAddress> inetAds = networkInterface.getInetAddresses();
                            for (; inetAds.hasMoreElements(); ) {
                                InetAddress ip = inetAds.nextElement();
                                if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress() && ip.isSiteLocalAddress()) {
                                    JsonObject jsonObject =  new JsonObject();
                                    jsonObject.addProperty("ip", ip.getHostAddress());
                                    jsonObject.addProperty("brand", Build.BRAND);
                                    jsonObject.addProperty("model", Build.MODEL);
                                    jsonObject.addProperty("deviceId", deviceId);
                                    // With several matching addresses deviceInfo is overwritten
                                    // each time, so the game gets one getDeviceInfo call per
                                    // address and the last one stays cached.
                                    deviceInfo=jsonObject.toString();
                                    call_deviceInfo();
                                }
                            }
                        }

                        } catch (SocketException e) {
                             // When enumeration fails the game receives no device info at all.
                             e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * 测试微信是否能正常用
     */
    public  static  void TestToWx(){
        app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                       // 2.1 小程序原始ID  --  可以动态获取，也可以静态获取
                        String userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
                        String path ="";
                       // 2.3 打开微信小程序
                        WeChatShareUtils.openVXGame(userName,path);
                    }
                }
        );
        }

}
