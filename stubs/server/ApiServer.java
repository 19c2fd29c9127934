package com.brarano.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the JDK alone,
 * its data in memory and seeded below. Answers are JSON with "code" (0 is success) and "message".
 * Run it alone with `java stubs/server/ApiServer.java [port]` (8090 by default, the app's
 * server_url), or start it in process with ApiServer.start(port).
 */
public class ApiServer {

    static final String SELF = "10000";
    static final int PAGE_SIZE = 9;

    static class User {
        String uid, nickName, signature;
        int age, gender;
        boolean host, vip;

        User(String uid, String nickName, int age, int gender, boolean host, String signature) {
            this.uid = uid;
            this.nickName = nickName;
            this.age = age;
            this.gender = gender;
            this.host = host;
            this.signature = signature;
        }
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    /** Videos as {id, uid, type, unlocked, praise count}. */
    static final List<String[]> videos = new ArrayList<>();
    static final Map<String, List<String>> gifts = new HashMap<>();
    static final Set<String> following = new LinkedHashSet<>();

    static {
        users.put(SELF, new User(SELF, "Viewer", 25, 1, false, "Just looking"));
        users.put("10001", new User("10001", "Lily", 22, 0, true, "Come and chat with me"));
        users.put("10002", new User("10002", "Tom", 30, 1, false, ""));
        videos.add(new String[]{"1", "10001", "1", "true", "12"});
        videos.add(new String[]{"2", "10001", "1", "false", "5"});
        videos.add(new String[]{"3", "10001", "1", "false", "0"});
        gifts.put("10001", List.of("Rose", "Rose", "Heart", "Crown"));
    }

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
        users.get(SELF).vip = vip;
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("/img/")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(path.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
            return;
        }
        String uid = query.get("uid");
        User user = users.get(uid);
        String body;
        switch (path) {
            case "/user/checkName":
                body = ok();
                for (User u : users.values()) {
                    if (u.nickName.equalsIgnoreCase(query.get("name"))) {
                        body = error(1, "This name is already taken");
                    }
                }
                break;
            case "/user/self":
                body = ok() + ",\"user\":" + json(users.get(SELF), base);
                break;
            case "/user/info":
                body = user == null ? error(2, "No such user") : ok() + ",\"user\":" + json(user, base);
                break;
            case "/video/list":
                List<String> list = new ArrayList<>();
                for (String[] v : videos) {
                    if (v[1].equals(uid) && v[2].equals(query.get("type"))) {
                        list.add("{\"id\":\"" + v[0] + "\",\"thumbUrl\":\"" + base + "img/thumb" + v[0]
                                + ".png\",\"videoUrl\":\"" + base + "video/" + v[0] + ".mp4\",\"unlocked\":"
                                + v[3] + ",\"praiseCount\":" + v[4] + "}");
                    }
                }
                int from = Math.min(list.size(), (Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE);
                body = ok() + ",\"list\":[" + String.join(",", list.subList(from, Math.min(list.size(), from + PAGE_SIZE))) + "]";
                break;
            case "/gift/list":
                List<String> names = new ArrayList<>();
                for (String name : gifts.getOrDefault(uid, List.of())) {
                    names.add("{\"name\":\"" + name + "\"}");
                }
                body = ok() + ",\"list\":[" + String.join(",", names) + "]";
                break;
            case "/relation/following":
                body = ok() + ",\"list\":[" + (following.isEmpty() ? "" : "\"" + String.join("\",\"", following) + "\"") + "]";
                break;
            case "/relation/follow":
            case "/relation/unfollow":
            case "/user/block":
                if (user == null) {
                    body = error(2, "No such user");
                } else {
                    if (path.equals("/relation/follow")) {
                        following.add(uid);
                    } else {
                        following.remove(uid);
                    }
                    body = ok();
                }
                break;
            default:
                body = error(404, "Unknown call " + path);
        }
        send(exchange, "application/json", ("{" + body + "}").getBytes(StandardCharsets.UTF_8));
    }

    static String json(User u, String base) {
        return "{\"uid\":\"" + u.uid + "\",\"nickName\":\"" + u.nickName + "\",\"headUrl\":\"" + base + "img/head"
                + u.uid + ".png\",\"signature\":\"" + u.signature + "\",\"age\":" + u.age + ",\"gender\":" + u.gender
                + ",\"host\":" + u.host + ",\"vip\":" + u.vip + ",\"followed\":" + following.contains(u.uid) + "}";
    }

    static String ok() {
        return error(0, "OK");
    }

    static String error(int code, String message) {
        return "\"code\":" + code + ",\"message\":\"" + message + "\"";
    }

    static void send(HttpExchange exchange, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
