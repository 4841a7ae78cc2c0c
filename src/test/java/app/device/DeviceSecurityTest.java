/*
 * Robolectric tests of the device-safety flow. They check that a server verdict blocks the game
 * with a dialog, that missing permissions lead to a storage-permission dialog, and that ApiRequest
 * routes each answer code to the right callback. Before each test the system property safe.server
 * points at a freshly started DeviceSafetyServer. The third test repoints it at its own local HTTP
 * server, whose answers echo the request path as their code.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cocos.game.GameTestBase.scripts;
import static com.cocos.game.GameTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import cn.hutool.json.JSONObject;

import com.cocos.game.AppActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.DeviceSafetyServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceSecurityTest {

    @Before
    public void pointAtServer() {
        // This runs before every test, so even the permission test starts with a reachable safety
        // server address.
        System.setProperty("safe.server", DeviceSafetyServer.start());
    }

    @Test
    public void failedPingsMakeTheServerBlockTheGame() throws Exception {
        // Granting phone-state and storage permissions lets start-up get past the permission
        // dialog that the next test shows appearing otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(AppActivity.class).setup();

        // The check finishes off the main thread, so waitFor pumps the main looper until the game
        // has received on_dns_check(1).
        assertTrue(waitFor(() -> scripts().contains("on_dns_check(1)")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is exactly the code 1012 from the server.
        assertEquals("1012", shadowOf(dialog).getMessage());
    }

    @Test
    public void refusedPermissionAsksForStorage() {
        // No permissions are granted here, so start-up stops at a dialog asking the user to enable
        // storage permission.
        Robolectric.buildActivity(AppActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请打开存储权限", shadowOf(dialog).getMessage());
    }

    @Test
    public void answerCodesReachTheirCallbacks() throws Exception {
        // answers {"code": <path>, "msg": "m<path>", "data": {"k": 1}}
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The path minus its leading slash becomes the code. For example, a request to /1012 is
        // answered with {"code":1012,"msg":"m1012","data":{"k":1}}.
        server.createContext("/", exchange -> {
            String code = exchange.getRequestURI().getPath().substring(1);
            byte[] body = ("{\"code\":" + code + ",\"msg\":\"m" + code + "\",\"data\":{\"k\":1}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("safe.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Map<String, String> got = new HashMap<>();
        // The four codes cover the paths traced below. 200 goes to onData, and each other code
        // goes to onError with a different message.
        for (String code : new String[]{"200", "1012", "500", "1003"}) {
            // All four requests are sent at once, and the callbacks fill got, keyed by code, as
            // the answers arrive in any order.
            new ApiRequest().withPath(code).send(new HashMap<>(), new ApiRequest.ApiCallbackAdapter() {
                @Override
                public void onData(JSONObject data) {
                    got.put(code, "data " + data.getInt("k"));
                }

                @Override
                public void onError(String msg) {
                    got.put(code, String.valueOf(msg));
                }
            });
        }
        // waitFor idles the main looper until all four answers are in, giving up after 500 rounds
        // of 20 ms.
        assertTrue(waitFor(() -> got.size() == 4));
        // Stopping the server makes the request below fail at the connection instead of getting an
        // answer.
        server.stop(0);

        // Code 200 hands data to onData, so k=1 gives "data 1". Code 1012 passes the bare code as
        // the message. Code 500 passes a null message, which String.valueOf records as "null".
        // Code 1003 wraps its msg m1003 in the device-error text.
        assertEquals("data 1", got.get("200"));
        assertEquals("1012", got.get("1012"));
        assertEquals("null", got.get("500"));
        assertEquals("设备异常，错误码：m1003", got.get("1003"));

        // the server is gone now: the failure still reaches the callback
        new ApiRequest().withPath("200").send(new HashMap<>(), new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onError(String msg) {
                got.put("down", msg);
            }
        });
        // This only checks that onError got a non-null message, not its wording.
        assertTrue(waitFor(() -> got.get("down") != null));
    }
}
