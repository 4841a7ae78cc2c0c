/*
 * Sends device data to a security server and turns the server's JSON reply into callback events.
 * withPath must be called before send, because send reads the request that withPath stores. send
 * runs its work in a background TaskRunner task. It first adds a DNS failure figure built from
 * DeviceSecurityChecker's shared probe counters. It then signs the whole parameter map into a
 * single deviceToken and executes the request. The raw body goes to onSuccess, and then onData
 * follows for code 200 or onError for anything else.
 */
package app.device;

import cn.hutool.core.net.url.UrlBuilder;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.k_2;

import java.util.HashMap;

import top.tauplus.upgame.JNITool;

import util.TaskRunner;

public class ApiRequest {

    /**
     * Maps server result codes to their display text, for example 1012 for a DNS fault.
     */
    public static HashMap<Integer, String> ERROR_MESSAGES = new HashMap<Integer, String>() {{
        put(1001, "Token异常");
        put(1002, "Token伪造");
        put(1003, "Token过期");
        put(1004, "设备号异常");
        put(1005, "设备IP已满");
        put(1006, "设备黑名单");
        put(1007, "虚拟设备");
        put(1008, "Root设备");
        put(1009, "开发者模式");
        put(1010, "无障碍模式");
        put(1011, "双清限制24小时解除");
        put(1012, "DNS异常");
    }};
    /**
     * Built by withPath; send needs it set before it runs.
     */
    private HttpRequest request;

    private HttpRequest addCommonParams(HttpRequest r) {
        return r.form("packageName", AppUtils.getAppPackageName()).form("deviceId", DeviceUtils.getUniqueDeviceId());
    }

    public ApiRequest withPath(String path) {
        // The base comes from the safe.server system property, with a built-in fallback, and the
        // path is appended after a slash, for example "api/upSafe/tokenSign".
        String baseUrl = System.getProperty("safe.server", "http://203.0.113.10:8192") + "/";
        // Every request carries packageName and deviceId as form fields before send adds the
        // token.
        request = addCommonParams(HttpRequest.of(baseUrl + path));
        return this;
    }

    /**
     * onSuccess receives the raw body, onData receives the "data" object of a code-200 reply, and
     * onError receives a message that may be null.
     */
    public interface ApiCallback {

        public void onError(String msg);

        public void onSuccess(String data);

        public void onData(JSONObject data);
    }

    /**
     * Lets callers override only onError, since the other two callbacks default to doing nothing.
     */
    public static abstract class ApiCallbackAdapter implements ApiCallback {
        @Override
        public void onSuccess(String data) {

        }

        @Override
        public void onData(JSONObject data) {

        }
    }

    public void send(HashMap<String, Object> paramsMap, ApiCallback callback) {

        TaskRunner.execute(new TaskRunner.Task<HttpResponse>() {

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                // The throwable's message can be null, so onError must accept null here too.
                callback.onError(throwable.getMessage());
            }

            @Override
            public HttpResponse doInBackground() {
                // Gives the DNS probes started by DeviceSecurityChecker.init, each with a 900 ms
                // timeout, time to finish before their counters are read below.
                ThreadUtil.sleep(1000L);

                // This is the failed fraction of probes: with 5 URLs and 3 successes,
                // (5-3)*0.01/5*100 = 0.4. An empty list gives 0.0/0, which is NaN.
                paramsMap.put("errorDns", (DeviceSecurityChecker.dnsUrls.size() - DeviceSecurityChecker.successCount) * 0.01 / DeviceSecurityChecker.dnsUrls.size() * 100.0);

                // The whole map, including errorDns, is serialized to JSON between '#' marks, and
                // the result becomes the only value sent as deviceToken.
                String sign = JNITool.a("#" + JSONUtil.toJsonStr(paramsMap) + "#");
                HashMap<String, String> paramsMapStr = new HashMap<>();
                paramsMapStr.put("deviceToken", sign);
                String paramsJson = JSONUtil.toJsonStr(paramsMapStr);
                k_2.j(paramsJson);

                // The query string built here is used only when the method is GET.
                UrlBuilder urlBuilder = UrlBuilder.of(request.getUrl());
                for (java.util.Map.Entry<String, String> entry : paramsMapStr.entrySet()) {
                    urlBuilder.addQuery(entry.getKey(), entry.getValue().toString());
                }

                // GET carries the token in the query string, other methods in the body
                return (request.getMethod().name().equals("GET") ? request.setUrl(urlBuilder.build()) : request.body(paramsJson)).execute();
            }

            @Override
            public void onSuccess(HttpResponse response) {
                try {
                    // onSuccess gets the raw body before any parsing, so it also runs for replies
                    // that end in onError.
                    String bodyStr = response.body();
                    k_2.j(request.toString());
                    k_2.j(request.getUrl());
                    k_2.j(bodyStr);
                    callback.onSuccess(bodyStr);
                    try {
                        JSONObject json = JSONUtil.parseObj(bodyStr);
                        Integer rCode = json.getInt("code");
                        String msg = json.getStr("msg");
                        // A reply without "code" makes rCode null, and unboxing it throws inside
                        // the inner try, so the caller gets onError with that exception's message.
                        if (rCode == 200) {
                            JSONObject data = json.getJSONObject("data");
                            callback.onData(data);
                        } else if (rCode == 1012) {
                            // The bare literal "1012" lets DeviceSecurityChecker recognise the DNS
                            // case by exact match.
                            callback.onError("1012");
                        } else if (rCode == 500) {
                            // A null message signals server code 500, and DeviceSecurityChecker
                            // treats that as a pass.
                            callback.onError(null);
                        } else {
                            callback.onError("设备异常，错误码：" + msg);
                        }
                    } catch (Exception error) {
                        k_2.j("onSuccessBody: " + error.getMessage());
                        callback.onError(error.getMessage());
                    }
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }
        });
    }
}
