/*
 * Robolectric tests of AppActivity's non-ad bridge calls on a started app. They cover start-up
 * wiring of the ad views and WeChat, WeChat login and mini program launch, QQ group and promo
 * codes, the device check, device info, version name, clipboard, URL opening and MD5. Results are
 * read from the scripts the game received, from the latest toast, or from the activity that was
 * started. idle() runs work posted to the main looper before each check.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class AppJobsTest extends GameTestBase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsWithAdViewsAndWeChat() {
        // Start-up must bind the static ad fields to the views from the activity's layout and
        // create the WeChat and ad objects.
        assertSame(activity.findViewById(R.id.adbanner_framelayout), AppActivity.frameLayout);
        assertSame(activity.findViewById(R.id.nativead_container), TopOn_Utils.mATNativeAdView);
        assertNotNull(AppActivity.iwxapi);
        assertNotNull(TopOn_Utils.mInterstitialAd);
        assertNotNull(TopOn_Utils.atNative);
    }

    @Test
    public void wxLoginWithoutWeChatToasts() {
        // No WeChat app is installed in the test environment, so login shows the not-installed
        // toast instead.
        AppActivity.wx_login();
        idle();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testToWxSendsMiniProgramRequest() {
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records each request passed to sendReq and answers false for any other method.
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
        // getInstance swaps in the proxy, so TestToWx sends through it.
        WeChatShareUtils.getInstance(activity, api);
        AppActivity.TestToWx();
        idle();
        assertEquals("YOUR_MINI_PROGRAM_ORIGINAL_ID", ((WXLaunchMiniProgram.Req) sent.get(0)).userName);
    }

    @Test
    public void qqGroupAndPromoCodes() {
        AppActivity.qq_groupCode = "g1";
        AppActivity.daili_code = "d1";
        AppActivity.get_qq_key();
        AppActivity.bind_daili_code();
        // Both calls pass the static codes back to the game as quoted script arguments.
        assertTrue(scripts().containsAll(List.of("bind_qq_group('g1')", "bind_daili_code('d1')")));

        AppActivity.joinQQGroup("k42");
        Intent qq = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The key ends the started intent's URL in encoded form: %26k%3Dk42 decodes to &k=k42.
        assertTrue(qq.getDataString().endsWith("%26k%3Dk42"));

        // With activity checks on, the QQ intent no longer resolves to an activity, so the app
        // falls back to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.joinQQGroup("k42");
        idle();
        assertEquals("您尚未安装QQ或QQ版本太低", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkDeviceReportsEachProblem() {
        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        // With the SIM ready and no proxy or VPN, the check passes and the game gets
        // onCheckDevice('0').
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        AppActivity.checkDevice();
        idle();
        assertEquals("onCheckDevice('0')", scripts().get(scripts().size() - 1));

        // An absent SIM gives a toast and onCheckDevice('1'). Setting the SIM back to ready
        // returns '0', so a failed result does not stick.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        AppActivity.checkDevice();
        idle();
        assertEquals("无正常SIM卡，禁止进入游戏！", ShadowToast.getTextOfLatestToast());
        assertEquals("onCheckDevice('1')", scripts().get(scripts().size() - 1));

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        AppActivity.checkDevice();
        idle();
        assertEquals("onCheckDevice('0')", scripts().get(scripts().size() - 1));

        // Setting these two system properties is enough for the check to detect a proxy. The
        // finally block clears them so later checks and tests are unaffected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            AppActivity.checkDevice();
            idle();
            assertEquals("请关闭代理再进入游戏！", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A connected VPN network makes the check show the VPN toast.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        AppActivity.checkDevice();
        idle();
        assertEquals("请关闭VPN再进入游戏！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceInfoForEachSiteLocalAddress() throws Exception {
        // Setting ANDROID_ID makes getDeviceId return a known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", AppActivity.getDeviceId(activity));
        List<String> expected = new ArrayList<>();
        // Builds one expected script for each site-local address that is neither loopback nor
        // link-local, in enumeration order. If the host has none, GetDeviceInfo must send none.
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress ip : Collections.list(nif.getInetAddresses())) {
                if (ip.isSiteLocalAddress() && !ip.isLoopbackAddress() && !ip.isLinkLocalAddress()) {
                    expected.add("getDeviceInfo('{\"ip\":\"" + ip.getHostAddress() + "\",\"brand\":\""
                            + android.os.Build.BRAND + "\",\"model\":\"" + android.os.Build.MODEL
                            + "\",\"deviceId\":\"a1b2\"}')");
                }
            }
        }
        AppActivity.GetDeviceInfo();
        idle();
        List<String> got = new ArrayList<>(scripts());
        // Only getDeviceInfo scripts are kept, and they are compared in order.
        got.removeIf(s -> !s.startsWith("getDeviceInfo("));
        assertEquals(expected, got);
    }

    @Test
    public void versionCopyUrlAndMd5() {
        AppActivity.getApkVersionName();
        AppActivity.CopyContent("邀请码123");
        idle();
        // CopyContent must both fill the clipboard and tell the game copySuccess().
        assertTrue(scripts().containsAll(List.of("onApkVersionName('1.0.0')", "copySuccess()")));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppActivity.open_url("https://example.com/a");
        // open_url must start an ACTION_VIEW intent for exactly the given URL.
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        // The standard MD5 of "abc", so getMD5 must return 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.getMD5("abc"));
    }
}
