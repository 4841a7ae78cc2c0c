/*
 * Stand-in for the device-safety server, on loopback: GET /api/upSafe/tokenSign reads the device
 * flags back from the deviceToken parameter and answers {code, msg, data} with the code of the
 * first flag that fails (ApiRequest.ERROR_MESSAGES), or 200.
 */
package server;

import app.device.ApiRequest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class DeviceSafetyServer {
    private static String base;

    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/upSafe/tokenSign", DeviceSafetyServer::answer);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int code;
        try {
            JsonObject device = device(exchange.getRequestURI().getRawQuery());
            code = device.get("isDeviceRooted").getAsBoolean() ? 1008
                    : device.get("isEmulator").getAsBoolean() ? 1007
                    : device.get("isAdbEnabled").getAsBoolean() ? 1009
                    : device.get("isOpenAccess").getAsBoolean() ? 1010
                    : device.get("errorDns").getAsDouble() > 0 ? 1012 : 200;
            if (code == 200) {
                JsonObject data = new JsonObject();
                data.add("uniqueDeviceId", device.get("uniqueDeviceId"));
                reply.add("data", data);
            }
        } catch (RuntimeException e) {
            code = 1002; // a missing, malformed or incomplete token
        }
        reply.addProperty("code", code);
        reply.addProperty("msg", code == 200 ? "ok" : ApiRequest.ERROR_MESSAGES.get(code));
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The device flags in the deviceToken parameter: Base64 of "#" + JSON + "#"; a '+' in the query is itself. */
    private static JsonObject device(String query) {
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("deviceToken")) {
                String text = new String(Base64.getDecoder().decode(
                        URLDecoder.decode(kv[1].replace("+", "%2B"), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                if (text.startsWith("#") && text.endsWith("#")) {
                    return JsonParser.parseString(text.substring(1, text.length() - 1)).getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("no readable deviceToken");
    }
}
