/*
 * Tests the risk-control login bridge call and the screenshot observers that the app registers at
 * start.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import org.junit.Test;

public class RiskLoginTest extends GameTestBase {
    @Test
    public void callRiskPostsLoginAndHandsTheAnswerToTheGame() throws InterruptedException {
        // The openid contains a quote to test escaping. The last argument is JSON whose id must
        // become AppActivity.userId at once, before any answer arrives.
        AppActivity.callRisk("o'1", "u1", "a1", "{\"id\":\"42\"}");
        assertEquals("42", AppActivity.userId);
        assertNotNull(TopOn_Utils.mkuaishouRewardVideoAd);
        assertTrue(waitFor(() -> scripts().stream().anyMatch(s -> s.startsWith("check_vx_status("))));
        String script = scripts().stream().filter(s -> s.startsWith("check_vx_status(")).findFirst().get();
        // The answer must reach the game as check_vx_status, with the quote in the openid escaped
        // as \'.
        assertTrue(script, script.startsWith(
                "check_vx_status('{\"code\":200,\"openid\":\"o\\'1\",\"unionid\":\"u1\",\"account_id\":\"a1\""));
    }

    @Test
    public void appStartRegistersTheScreenshotObserverOnBothImageUris() {
        // Exactly one observer must be registered on each of the internal and external image URIs.
        assertEquals(1, shadowOf(activity.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.INTERNAL_CONTENT_URI).size());
        assertEquals(1, shadowOf(activity.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
    }
}
