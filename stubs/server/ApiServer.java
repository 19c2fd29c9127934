/*
 * Serves the app's HTTP calls from a JDK HttpServer bound to the loopback address, with users,
 * videos, gifts and the follow list held in static memory. Each request goes through the
 * synchronized handle, which parses the query into a map, picks the user whose id equals uid, and
 * switches on the path to build an answer map. json turns that map into text, and send writes it
 * with status 200. Paths under /img/ get a 64 by 64 PNG instead, filled with one colour taken from
 * the path's hash.
 */
package com.brarano.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had here: JDK only, data in memory, seeded below.
 * Answers JSON with "code" (0 is success) and "message". Run it alone with
 * `java stubs/server/ApiServer.java [port]` (8090, the app's server_url) or call start(port).
 */
public class ApiServer {

    /** Users as {uid, nickName, age, gender (0 woman, 1 man), host, signature}; the first is signed in. */
    static final Object[][] USERS = {{"10000", "Viewer", 25, 1, false, "Just looking"},
            {"10001", "Lily", 22, 0, true, "Come and chat with me"}, {"10002", "Tom", 30, 1, false, ""}};
    /** Videos as {id, uid, type, unlocked, praise count}. */
    static final Object[][] VIDEOS = {{1, "10001", "1", true, 12}, {2, "10001", "1", false, 5},
            {3, "10001", "1", false, 0}};
    static final Map<String, List<String>> GIFTS = Map.of("10001", List.of("Rose", "Rose", "Heart", "Crown"));
    static final Set<String> following = new LinkedHashSet<>();
    static boolean selfVip;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    /** Only a test's own call makes the signed-in user VIP. */
    public static synchronized void setVip(boolean vip) {
        selfVip = vip;
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String uid = query.get("uid");
        Object[] user = null;
        for (Object[] u : USERS) {
            user = u[0].equals(uid) ? u : user;
        }
        Map<String, Object> answer = new HashMap<>(Map.of("code", 0, "message", "OK"));
        List<Object> list = new ArrayList<>();
        switch (path) {
            case "/user/checkName":
                for (Object[] u : USERS) {
                    if (((String) u[1]).equalsIgnoreCase(query.get("name"))) {
                        answer = Map.of("code", 1, "message", "This name is already taken");
                    }
                }
                break;
            case "/user/self":
                answer.put("user", user(USERS[0], base));
                break;
            case "/video/list":
                for (Object[] v : VIDEOS) {
                    if (v[1].equals(uid) && v[2].equals(query.get("type"))) {
                        list.add(Map.of("thumbUrl", base + "img/thumb" + v[0] + ".png", "videoUrl",
                                base + "video/" + v[0] + ".mp4", "unlocked", v[3], "praiseCount", v[4]));
                    }
                }
                answer.put("list", list);
                break;
            case "/gift/list":
                answer.put("list", GIFTS.getOrDefault(uid, List.of()));
                break;
            case "/relation/following":
                answer.put("list", new ArrayList<>(following));
                break;
            case "/user/info":
            case "/relation/follow":
            case "/relation/unfollow":
            case "/user/block":
                if (user == null) {
                    answer = Map.of("code", 2, "message", "No such user");
                } else if (path.equals("/user/info")) {
                    answer.put("user", user(user, base));
                } else if (path.equals("/relation/follow")) {
                    following.add(uid);
                } else {
                    // unfollow, and block, which ends following too
                    following.remove(uid);
                }
                break;
            default:
                if (!path.startsWith("/img/")) {
                    answer = Map.of("code", 404, "message", "Unknown call");
                    break;
                }
                // A solid square whose colour comes from the image's name.
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 64 * 64; i++) {
                    image.setRGB(i % 64, i / 64, path.hashCode());
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, png.toByteArray());
                return;
        }
        send(exchange, json(answer).getBytes("UTF-8"));
    }

    static Map<String, Object> user(Object[] u, String base) {
        return Map.of("uid", u[0], "nickName", u[1], "headUrl", base + "img/head" + u[0] + ".png", "age", u[2],
                "gender", u[3], "host", u[4], "signature", u[5], "vip", u == USERS[0] && selfVip,
                "followed", following.contains(u[0]));
    }

    static String json(Object value) {
        List<String> items = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                items.add(json(entry.getKey()) + ":" + json(entry.getValue()));
            }
            return "{" + String.join(",", items) + "}";
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                items.add(json(item));
            }
            return "[" + String.join(",", items) + "]";
        }
        return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
    }

    static void send(HttpExchange exchange, byte[] data) throws IOException {
        exchange.sendResponseHeaders(200, data.length);
        exchange.getResponseBody().write(data);
        exchange.close();
    }
}
