/*
 * Loads and shows native, rewarded video, interstitial and banner ads through the com.anythink SDK
 * for the game's AppActivity, and reports results back to the game's JavaScript through
 * CocosJavascriptJavaBridge on the game thread. init must run first: it stores the activity in the
 * static app field that the other methods use, then starts the interstitial load and the native
 * setup. The native, rewarded and interstitial ad objects are created once, kept in static fields
 * and reused; the rewarded and interstitial listeners start the next load as soon as playback
 * begins, so a later show call can find an ad ready. The two rewarded placements share
 * view_comp_flag, which onReward sets and the close handler reads to choose between reporting the
 * ECPM to AppActivity.call_ad_price and calling the game's not-finished function.
 */
package com.cocos.game;

import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * All ad state and methods are static, so callers use the class directly and every call works on
 * the same shared ad objects.
 */
public class TopOn_Utils {
    int adViewWidth;
    int adViewHeight;
    public static String TAG = "TopOn_Utils";
    /**
     * Placement ids passed to the SDK. video_id and kuiashou_video_id are two separate rewarded
     * placements, each with its own ATRewardVideoAd object and listener.
     */
    public static String xinxiliu_id = "b669a08ff52090";
    public static String video_id = "b669a090f3a96f";
    public static String kuiashou_video_id = "b666d93a08e589";
    public static String chapin_id = "b669a093315019";
    public static String banner_id = "b669a09212d2e9";


    /**
     * Set by init and used as context by every load, show and view lookup, so init must run before
     * any other method.
     */
    public static AppActivity app;
    /**
     * Shared by both rewarded listeners: onReward sets it true, and each close handler reads it to
     * choose between the reward path and the not-finished callback.
     */
    public static boolean view_comp_flag = false;
    /**
     * ECPM values are stored as the SDK's ecpm times 100, rounded down; for example an ecpm of
     * 3.456 gives floor(345.6) = 345. VIDEO_ECPM is overwritten by whichever rewarded placement
     * closes last.
     */
    public static int CHAPIN_ECPM;
    public static int VIDEO_ECPM;
    public static int BANNER_ECPM;
    /**
     * These ad objects are created on their first load and then reused, so each listener is
     * attached only once.
     */
    public static ATInterstitial mInterstitialAd;
    public static ATRewardVideoAd mRewardVideoAd;
    public static ATRewardVideoAd mkuaishouRewardVideoAd;
    public static ATNative atNative;
    /**
     * The native ad currently bound to mATNativeAdView; showNativeAd destroys the previous one
     * before replacing it.
     */
    public static NativeAd mNativeAd;
    public static ATNativeAdView mATNativeAdView;

    /**
     * The interstitial load and the native setup both read app, so it is assigned before either
     * runs.
     */
    public static void init(AppActivity activity){
        app = activity;
        loadChaPin();
        initATNativeAd();
    }

    /**
     * Creates the ATNative loader only on the first call, then finds the native container in the
     * activity layout and requests an ad sized to it. The network listener only logs, so load
     * results reach the game only through the ready check in showNativeAd.
     */
    public static void initATNativeAd(){
        if (atNative == null) {
            atNative = new ATNative(app, xinxiliu_id, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }
        // The container must exist in the activity's layout; the cached view is used later by
        // showNativeAd, loadNativeAd and HideNativeAd.
        mATNativeAdView = app.findViewById(R.id.nativead_container);
        final HashMap<String, Object> localExtra = new HashMap<>();
        // Before layout the view width is 0, so the screen width is used instead. Height is three
        // quarters of width with integer division: width 1080 gives 810, and width 1081 gives 3243
        // / 4 = 810.
        final int width = mATNativeAdView.getWidth() != 0 ? mATNativeAdView.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        localExtra.put("key_width", width);
        localExtra.put("key_height", (width * 3 / 4));
        atNative.setLocalExtra(localExtra);
        atNative.makeAdRequest();
    }

    /**
     * Clears the container, shows the ad the loader has ready and requests a replacement through
     * loadNativeAd. Requires initATNativeAd to have run, since atNative and mATNativeAdView are
     * used without a null check.
     */
    public static void showNativeAd(){
        mATNativeAdView.removeAllViews();
        // The scenario is entered before the readiness check, so it is recorded whether or not an
        // ad is shown.
        ATNative.entryAdScenario(xinxiliu_id, "VX");
        if (!atNative.checkAdStatus().isReady()) {
            // With no ready ad, AppActivity's native ECPM total and banner show counter are reset
            // to 0 and the method returns before requesting another ad.
            AppActivity.native_totalEcpm = 0;
            AppActivity.banner_show_num = 0;
            // ad is not ready.
            return;
        }
        // A null ad resets the same AppActivity counters, but unlike the not-ready case it still
        // falls through to request another ad.
        final NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd == null){
            AppActivity.native_totalEcpm = 0;
            AppActivity.banner_show_num = 0;
        }
        // The next request starts right away, whether or not an ad was obtained, so the following
        // showNativeAd can find one ready.
        loadNativeAd();
        if (nativeAd != null) {
            // Only one native ad is kept bound at a time; the previous one is destroyed before the
            // reference is replaced.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            // This listener only logs impressions, clicks and video progress; nothing is sent to
            // the game from it.
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });
            // Express ads render their own layout into the container; other ads are only prepared
            // against it below.
            if (mNativeAd.isNativeExpress()) {
                mNativeAd.renderAdContainer(mATNativeAdView, null);
            }
            // The container is made visible before prepare binds the ad to it; HideNativeAd
            // removes the views but leaves visibility unchanged.
            mATNativeAdView.setVisibility(View.VISIBLE);
            mNativeAd.prepare(mATNativeAdView, null);
        }
    }

    /**
     * Repeats the sizing from initATNativeAd, so each new request uses the container's current
     * width, falling back to the screen width while it is still 0.
     */
    public static void loadNativeAd(){
        final HashMap<String, Object> localExtra = new HashMap<>();
        final int width = mATNativeAdView.getWidth() != 0 ? mATNativeAdView.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        localExtra.put("key_width", width);
        localExtra.put("key_height", (width * 3 / 4));
        atNative.setLocalExtra(localExtra);
        atNative.makeAdRequest();
    }

    /**
     * Removes the rendered ad from the container; mNativeAd stays set and is destroyed only when
     * showNativeAd replaces it.
     */
    public static void HideNativeAd(){
        mATNativeAdView.removeAllViews();
    }

    /**
     * Creates mkuaishouRewardVideoAd and its listener on the first call, then on every call
     * attaches the current user data and starts a load. showKuaishouVideoAd uses the object
     * without a null check, so this must run first.
     */
    public static void loadKuaishouVideoAd(){
        // view_comp_flag is shared by both rewarded placements. It is reset here and when each
        // play starts, so it reflects only the current play's onReward.
        view_comp_flag = false;
        if (mkuaishouRewardVideoAd == null) {
            mkuaishouRewardVideoAd = new ATRewardVideoAd(app, kuiashou_video_id);
            mkuaishouRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdFailed(final AdError adError) {
                    Log.e(TAG,"onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            // Load failure reaches the game by evaluating
                            // AppActivity.loadFailFunName as script, posted to the game thread
                            // through CocosHelper.
                            CocosJavascriptJavaBridge.evalString(AppActivity.loadFailFunName);//回调到游戏
                        }
                    });
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    // A new load starts as soon as playback begins, so the next show can find a
                    // ready ad. This listener is attached once, on first creation, and reused by
                    // every later load. The new play is unrewarded until its onReward.
                    view_comp_flag = false;
                    mkuaishouRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(final AdError adError, ATAdInfo entity) {
                    // A playback failure uses the same loadFailFunName callback as a load failure.
                    Log.e(TAG,"onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString(AppActivity.loadFailFunName);//回调到游戏
                        }
                    });
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    // Clicks are forwarded to the game through the AppActivity.clickVideo script.
                    System.out.println("点击了视频");
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString(AppActivity.clickVideo);//回调到游戏
                        }
                    });
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // Only this callback marks the current play as earned; the close handler reads
                    // the flag.
                    view_comp_flag = true;
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // The reward is granted only when onReward fired during this play, because
                    // play start resets view_comp_flag to false. Closing early leads to the
                    // not-finished callback instead.
                    if (view_comp_flag) {
                        // Example: an ecpm of 12.345 becomes floor(1234.5) = 1234 in VIDEO_ECPM.
                        double ecpm = entity.getEcpm();
                        System.out.println("我的ecpm" + ecpm);
                        VIDEO_ECPM = (int) Math.floor(ecpm * 100);                //视频ecpm向下取整
                        System.out.println("TopOn_Utils 激励 ECPM: " + VIDEO_ECPM);
                        // In multi-window mode nothing is reported to the game; only a short toast
                        // is shown, posted to the UI thread.
                        if (app.isInMultiWindowMode()) {  //小窗口模式
                            app.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("我在小黑窗口");
                                    Toast.makeText(app, "小窗模式观看广告不下发奖励!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // request_id stays empty unless the SDK's extra-info map has that key;
                            // here it is only printed.
                            String request_id = "";
                            Map<String, Object> extObj = entity.getExtInfoMap();
                            if (extObj != null && extObj.containsKey("request_id")) {
                                request_id = (String) extObj.get("request_id");
                                System.out.println("request_id----------------" + request_id);
                            }
                            // Maps the SDK network firm id to a short tag for call_ad_price; any
                            // id outside the four cases leaves the tag empty.
                            String adType = "";
                            switch (entity.getNetworkFirmId()) {
                                case 15:
                                    adType = "CSJ";
                                    break;
                                case 8:
                                    adType = "YLH";
                                    break;
                                case 22:
                                    adType = "BD"; //百度
                                    break;
                                case 28:
                                    adType = "KS";
                                    break;
                            }
                            // Reward path: the floored ECPM, the SDK show id and the network tag
                            // go to AppActivity.call_ad_price.
                            AppActivity.call_ad_price(VIDEO_ECPM, entity.getShowId(), adType); //回调ecpm到游戏
                            System.out.println("我不在小黑窗口");
                        }
                    } else {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closed without an onReward in this play, so the game's
                                // not-finished function is evaluated instead of reporting a
                                // reward.
                                CocosJavascriptJavaBridge.evalString(AppActivity.notFinishedFunName);//回调到游戏
                            }
                        });
                    }
                }
            });
        }
        // User id and custom data are read from AppActivity and attached as local extras before
        // every load, so each request carries the values current at load time.
        String USER_ID = AppActivity.userId;//用户ID
        String USER_CUSTOM_DATA = AppActivity.userInfo;//用户自定义数据
        Map<String, Object> settings = new HashMap<>();
        settings.put("user_id", USER_ID);
        settings.put("user_custom_data", USER_CUSTOM_DATA);
        mkuaishouRewardVideoAd.setLocalExtra(settings);
        // The load starts even if an ad is already loaded; readiness is checked only at show time.
        mkuaishouRewardVideoAd.load();
    }

    /**
     * Shows only when an ad is ready; otherwise nothing happens and the game gets no callback from
     * here.
     */
    public static void showKuaishouVideoAd(){
        ATRewardVideoAd.entryAdScenario(kuiashou_video_id,"1");
        ATRewardVideoAd.entryAdScenario(kuiashou_video_id,"1");
        if (mkuaishouRewardVideoAd.isAdReady()) {
            mkuaishouRewardVideoAd.show(app);
        }
    }

    /**
     * Same structure as loadKuaishouVideoAd, but for video_id and mRewardVideoAd; the two
     * placements share view_comp_flag and VIDEO_ECPM.
     */
    public static void loadVideoAd(){
        view_comp_flag = false;
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(app, video_id);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                @Override
                public void onRewardedVideoAdFailed(final AdError adError) {
                    Log.e(TAG,"onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString(AppActivity.loadFailFunName);//回调到游戏
                        }
                    });
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    // This reloads while the current ad plays, so the next call to showVideoAd can
                    // find an ad ready. The new play is unrewarded until its onReward.
                    view_comp_flag = false;
                    mRewardVideoAd.load();

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(final AdError adError, ATAdInfo entity) {
                    // As with a load failure, the game's load-fail function is evaluated on the
                    // game thread.
                    Log.e(TAG,"onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString(AppActivity.loadFailFunName);//回调到游戏
                        }
                    });
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    System.out.println("点击了视频");
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString(AppActivity.clickVideo);//回调到游戏
                        }
                    });
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    view_comp_flag = true;
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // Same rule as the other rewarded placement: reward only if onReward fired
                    // during this play. Otherwise the game is told the video was not finished.
                    if (view_comp_flag) {
                        // The ECPM is read from the closing ad's info, so it belongs to the play
                        // that just ended.
                        double ecpm = entity.getEcpm();
                        System.out.println("我的ecpm" + ecpm);
                        VIDEO_ECPM = (int) Math.floor(ecpm * 100);                //视频ecpm向下取整
                        System.out.println("TopOn_Utils 激励 ECPM: " + VIDEO_ECPM);
                        if (app.isInMultiWindowMode()) {  //小窗口模式
                            app.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    System.out.println("我在小黑窗口");
                                    Toast.makeText(app, "小窗模式观看广告不下发奖励!", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            String request_id = "";
                            Map<String, Object> extObj = entity.getExtInfoMap();
                            if (extObj != null && extObj.containsKey("request_id")) {
                                request_id = (String) extObj.get("request_id");
                                System.out.println("request_id----------------" + request_id);
                            }
                            String adType = "";
                            // Same firm-id mapping as the other placement; unknown ids give an
                            // empty tag.
                            switch (entity.getNetworkFirmId()){
                                case 15:
                                    adType = "CSJ";
                                    break;
                                case 8:
                                    adType = "YLH";
                                    break;
                                case 22:
                                    adType = "BD"; //百度
                                    break;
                                case 28:
                                    adType = "KS";
                                    break;
                            }
                            AppActivity.call_ad_price(VIDEO_ECPM,entity.getShowId(),adType); //回调ecpm到游戏
                            System.out.println("我不在小黑窗口");
                        }
                    }else {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                CocosJavascriptJavaBridge.evalString(AppActivity.notFinishedFunName);//回调到游戏
                            }
                        });
                    }
                }
            });
        }
        String USER_ID = AppActivity.userId;//用户ID
        String USER_CUSTOM_DATA = AppActivity.userInfo;//用户自定义数据
        Map<String, Object> settings = new HashMap<>();
        settings.put("user_id", USER_ID);
        settings.put("user_custom_data", USER_CUSTOM_DATA);
        // Extras are rebuilt on each call from AppActivity.userId and AppActivity.userInfo.
        mRewardVideoAd.setLocalExtra(settings);
        mRewardVideoAd.load();
    }

    /**
     * Requires loadVideoAd to have created mRewardVideoAd; shows only when an ad is ready, so a
     * call with no ready ad does nothing.
     */
    public static void showVideoAd(){
        ATRewardVideoAd.entryAdScenario(video_id,"1");
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(app);
        }
    }

    /**
     * Creates the interstitial once, with a listener that tracks AppActivity.chapin_show_flag and
     * reloads on video start, then starts a load on every call.
     */
    public static void loadChaPin(){
        if (mInterstitialAd == null){
            mInterstitialAd = new ATInterstitial(app, chapin_id);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {

                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.e(TAG,"onInterstitialAdLoadFail:"+adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    // chapin_show_flag stays true from show until close or a video error.
                    AppActivity.chapin_show_flag = true;
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    // The ECPM is taken at close, not at show; for example 5.0 gives 500.
                    double ecpm = entity.getEcpm();
                    CHAPIN_ECPM = (int) Math.floor(ecpm * 100);                //插屏ecpm向下取整
                    System.out.println("TopOn_Utils 插屏 ECPM: "+CHAPIN_ECPM);
                    AppActivity.chapin_show_flag = false;
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            CocosJavascriptJavaBridge.evalString(AppActivity.chapinCloseFunName);//回调到游戏
                        }
                    });
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    // Reloading when the video starts lets the next showChaPin find an ad ready;
                    // loadChaPin is the other place a load starts.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.e(TAG,"onInterstitialAdVideoError:"+adError.getFullErrorInfo());
                    // A video error clears the flag, but the game's close function is not called
                    // on this path.
                    AppActivity.chapin_show_flag = false;
                }
            });
        }
        mInterstitialAd.load();
    }

    /**
     * The null check skips showing when loadChaPin has not created the ad yet.
     */
    public static void showChaPin(){
        ATInterstitial.entryAdScenario(chapin_id,"1");
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()){
            mInterstitialAd.show(app);
        }
    }


    /**
     * Creates a new ATBannerView on every call and adds it to AppActivity.frameLayout only once it
     * has loaded.
     */
    public static void loadBanner(){
        ATBannerView bannerView = new ATBannerView(app);
        bannerView.setPlacementId(banner_id);
        Point point =new Point();
        // Width is the full display width and height follows the 6.4:1 ratio; for example 1080 /
        // 6.4 = 168.75, rounded to 169.
        app.getWindowManager().getDefaultDisplay().getSize(point);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(point.x,
                //因为banner比例为6.4:1
                Math.round(point.x / 6.4f));
        bannerView.setLayoutParams(params);


        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Adding the view only after a successful load means a failed load puts nothing on
                // screen.
                AppActivity.frameLayout.addView(bannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG,"onBannerFailed:"+adError.getFullErrorInfo());
                // removeAllViews clears frameLayout entirely, including banners from earlier
                // loadBanner calls.
                AppActivity.frameLayout.removeAllViews();
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // The banner ECPM, floored after scaling by 100, is stored and also passed to the
                // game as an integer argument in the on_banner_ecpm script.
                double ecpm = entity.getEcpm();
                final int bannerEcpm = (int) Math.floor(ecpm * 100);                //BANNER_ECPM向下取整
                BANNER_ECPM = bannerEcpm;
                System.out.println("onBannerShow banner ECPM---------" + bannerEcpm);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("on_banner_ecpm(" + bannerEcpm + ")");//回调到游戏
                    }
                });
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // On close the banner views are removed and the game is told through
                // on_banner_close().
                AppActivity.frameLayout.removeAllViews();
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("on_banner_close()");//回调到游戏
                    }
                });
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // A failed auto-refresh is only logged; the views are not removed here.
                Log.e(TAG,"onBannerAutoRefreshFail:"+adError.getFullErrorInfo());
            }
        });
        bannerView.loadAd();
    }

}
