/*
 * Robolectric tests of the ad placements, driven through AppActivity's bridge methods. AdFill sets
 * the eCPM, network id and watched-to-end flag of the fill every load receives. After each load or
 * show, idle() runs the callbacks posted to the main looper, and the tests then read what the game
 * received from scripts(). AdFill is cleared after each test so one fill cannot leak into the
 * next.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.banner.a.a_2;
import com.anythink.core.api.AdFill;

import java.lang.reflect.Method;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdJobsTest extends GameTestBase {
    /**
     * Matches on_curr_price('<base64 json>', '<any>', '<network>'). The third group may be empty.
     */
    private static final Pattern PRICE = Pattern.compile("on_curr_price\\('(.+)', '(.+)', '(.*)'\\)");

    @After
    public void clearFill() {
        AdFill.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls one of AppActivity's private bridge methods, as the game does. */
    private static void bridge(String name) throws Exception {
        // getDeclaredMethod also finds private methods and setAccessible opens them. invoke(null)
        // with no arguments works only for static, parameterless methods.
        Method method = AppActivity.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(null);
        idle();
    }

    private static void assertPaid(String net, String func, int price) throws Exception {
        // Takes the first on_curr_price script; get() throws if none reached the game.
        String script = scripts().stream().filter(s -> s.startsWith("on_curr_price")).findFirst().get();
        Matcher m = PRICE.matcher(script);
        assertTrue(script, m.matches());
        // Group 1 is Base64-encoded JSON carrying data_time, adPrice and sign.
        JSONObject data = new JSONObject(new String(Base64.getDecoder().decode(m.group(1))));
        String time = data.getString("data_time");
        assertEquals(String.valueOf(price), data.getString("adPrice"));
        // The sign must be the MD5 of the time, the secret, the time again and the price. For
        // example, time T and price 123 hash the string "T" + "YOUR_SIGN_SECRET" + "T" + "123".
        assertEquals(AppActivity.getMD5(time + "YOUR_SIGN_SECRET" + time + price), data.getString("sign"));
        assertEquals(net, m.group(3));
        // The callback named in the show call must also run with the price, e.g. showVideo("f()")
        // leads to f('123').
        assertTrue(scripts().contains(func + "('" + price + "')"));
    }

    @Test
    public void rewardedVideoPaysWhenWatchedAndFailsWithoutFill() throws Exception {
        // An eCPM of 1.2345 must be paid as 123 (and 0.5 below as 50), i.e. times 100 as a whole
        // number. With network 15 the script must name CSJ.
        AdFill.set(1.2345, 15, true);
        TopOn_Utils.loadVideoAd();
        idle();
        AppActivity.showVideo("f()");
        idle();
        assertPaid("CSJ", "f", 123);

        // With no fill the load fails, and the game is told through loadFail().
        AdFill.clear();
        TopOn_Utils.loadVideoAd();
        idle();
        assertTrue(scripts().contains("loadFail()"));
    }

    @Test
    public void videoClosedEarlyAfterAWatchedOneIsNotPaid() throws Exception {
        AdFill.set(1.2345, 15, true);
        TopOn_Utils.loadVideoAd();
        idle();
        AppActivity.showVideo("f()");
        idle();
        // Clearing the log drops the first, paid show, so the checks below see only the second
        // one.
        ShadowLog.clear();
        // Same fill as before, but this time the ad is not watched to the end.
        AdFill.set(1.2345, 15, false);
        AppActivity.showVideo("f()");
        idle();
        assertTrue(scripts().contains("notFinished()"));
        // An early close must report no price at all.
        assertFalse(scripts().stream().anyMatch(s -> s.startsWith("on_curr_price")));
    }

    @Test
    public void kuaishouVideoPaysOnItsPlacement() throws Exception {
        AdFill.set(0.5, 28, true);
        TopOn_Utils.loadKuaishouVideoAd();
        idle();
        AppActivity.showKuaiShouvideo("g()");
        idle();
        assertPaid("KS", "g", 50);

        ShadowLog.clear();
        AdFill.set(0.5, 28, false);
        AppActivity.showKuaiShouvideo("g()");
        idle();
        assertTrue(scripts().contains("notFinished()"));
    }

    @Test
    public void interstitialTellsTheGameWhenClosed() throws Exception {
        AdFill.set(2.5, 8, false);
        TopOn_Utils.loadChaPin();
        idle();
        // showChapin is private, so it is reached through bridge().
        bridge("showChapin");
        assertTrue(scripts().contains("chapinClose()"));
    }

    @Test
    public void bannerShowsClosesAndHides() throws Exception {
        AdFill.set(1.2345, 15, false);
        FrameLayout frame = AppActivity.frameLayout;
        bridge("showBanner");
        // Showing adds exactly one banner view to the shared frame and reports its price, 123 from
        // eCPM 1.2345.
        assertEquals(1, frame.getChildCount());
        assertTrue(scripts().contains("on_banner_ecpm(123)"));
        // Clicking the view tagged close must both remove the banner and tell the game.
        frame.findViewWithTag("close").performClick();
        assertEquals(0, frame.getChildCount());
        assertTrue(scripts().contains("on_banner_close()"));

        bridge("showBanner");
        assertEquals(1, frame.getChildCount());
        bridge("hideBanner");
        assertEquals(0, frame.getChildCount());
        // Looking up the manager twice for the banner placement must give the same object.
        assertSame(a_2.a(activity, TopOn_Utils.banner_id), a_2.a(activity, TopOn_Utils.banner_id));
    }

    @Test
    public void nativeAdBindsIntoItsContainerAndHides() throws Exception {
        AdFill.set(1.2345, 15, false);
        TopOn_Utils.loadNativeAd();
        idle();
        AppActivity.ShowXixinLiu();
        idle();
        // The native ad must be the container's single child and must log an impression under
        // TopOn_Utils.TAG.
        FrameLayout container = activity.findViewById(R.id.nativead_container);
        assertEquals(1, container.getChildCount());
        assertTrue(ShadowLog.getLogsForTag(TopOn_Utils.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("native ad onAdImpressed")));
        // The container is checked right after this call with no idle, so the hide must take
        // effect at once.
        AppActivity.HideXixinLiu();
        assertEquals(0, container.getChildCount());
    }
}
