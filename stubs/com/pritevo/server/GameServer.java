/*
 * Stand-in for the game's own server, which is not rebuilt here: a small HTTPS server on the
 * host:port that src/main/assets/config.json's "url" names, with the key and certificate of the
 * key store that javax.net.ssl.trustStore names (the build makes it, and the tests trust it). It answers
 * - POST /login/check/<channel>/<gameId>: errcode "0" with the account, token and uid it was sent,
 *   or errcode "1" when the request lacks a uid or token;
 * - POST /order/add: an order id made from the order request, and the request's extra.
 * Each answer is printed.
 */
package com.pritevo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    private static HttpsServer server;
    private static int orders;

    public static synchronized void start() throws IOException, JSONException, GeneralSecurityException {
        if (server != null)
            return;
        String config = new String(Files.readAllBytes(Paths.get("src/main/assets/config.json")), StandardCharsets.UTF_8);
        String url = new JSONObject(config).getString("url");
        int colon = url.lastIndexOf(':');
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1))), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/login/check/", GameServer::handle);
        server.createContext("/order/add", GameServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        int status = 200;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = (path.equals("/order/add") ? addOrder(request) : checkLogin(path.split("/"), request)).toString();
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            status = 400;
            answer = "bad request: " + e.getMessage();
        }
        System.out.println("[game server] " + path + " -> " + status + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject checkLogin(String[] path, JSONObject request) throws JSONException {
        String uid = request.optString("uid"), token = request.optString("token");
        JSONObject result = new JSONObject();
        if (uid.isEmpty() || token.isEmpty())
            return result.put("errcode", "1").put("errinfo", "uid or token missing");
        JSONObject extra = new JSONObject().put("channel", path[3]).put("gameId", path[4]);
        return result.put("errcode", "0").put("errinfo", "").put("account", path[3] + "_" + uid)
                .put("token", token).put("sdkuuid", uid).put("time", System.currentTimeMillis() / 1000)
                .put("extra", extra.toString());
    }

    private static synchronized JSONObject addOrder(JSONObject request) throws JSONException {
        String order = request.optString("sdkname") + request.optString("gameId") + "-" + request.optString("cpOrder") + "-" + ++orders;
        return new JSONObject().put("order", order).put("extra", request.optString("extra", "null"));
    }
}
