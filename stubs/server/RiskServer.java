/*
 * Stand-in for the game's risk server, on loopback: the login post answers code 200 with the
 * account fields it received.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class RiskServer {
    private static String base;

    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/Juedifengshen/ZyxxxUsersInfo/risk", exchange -> {
                JsonObject login = JsonParser.parseReader(new InputStreamReader(
                        exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                for (String field : new String[]{"openid", "unionid", "account_id", "device_id"}) {
                    answer.add(field, login.get(field));
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
