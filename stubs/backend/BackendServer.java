// Stand-in for the app's server (a JDK HttpServer on loopback, JSON through Gson): answers the
// endpoints the app calls from the data it is given (backend.json and the mini-program folders of
// its data folder) and from what was posted to it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {
    public final JsonObject data;
    /** What was posted: comments, likes per content, collects per content, points per user. */
    public final JsonArray comments = new JsonArray();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Boolean> collects = new HashMap<>();
    private final Map<String, Integer> points = new HashMap<>();
    private final File dataDir;
    private final HttpServer server;

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        data = JsonParser.parseString(Files.readString(new File(dataDir, "backend.json").toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
            if (path.startsWith("/uniapp/wgt/")) {
                send(exchange, 200, wgt(path.substring("/uniapp/wgt/".length()).replace(".wgt", "")));
                return;
            }
            JsonElement answer;
            switch (path) {
                case "/api/tenant/logo": answer = ok(data.get("logo")); break;
                case "/api/tenant/configs": answer = ok(data.get("configs")); break;
                case "/api/template/list": answer = ok(data.get("templates")); break;
                case "/api/template/skin": answer = ok(data.getAsJsonObject("skins").get(query.get("templateId"))); break;
                case "/api/template/bottomTab": answer = ok(data.getAsJsonObject("bottomTabs").get(templateOrDefault(query.get("templateId")))); break;
                case "/api/platform/apply/list": answer = ok(page(data.getAsJsonArray("applies"), body, query)); break;
                case "/api/comment/add": answer = comment(body); break;
                case "/api/like": answer = like(body); break;
                case "/api/collect": answer = collect(body); break;
                case "/api/integral/comment": answer = integral(body); break;
                case "/uniapp/api/latestPackage": answer = latestPackage(exchange, query); break;
                default: send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8)); return;
            }
            if (answer == null) {
                send(exchange, 401, "bad sign".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static JsonObject answer(String codeName, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty(codeName, code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return answer("code", 0, "ok", data);
    }

    /** The template asked for, or the default one when none is named. */
    private String templateOrDefault(String templateId) {
        if (templateId != null && !templateId.isEmpty()) return templateId;
        for (JsonElement t : data.getAsJsonArray("templates")) {
            JsonObject o = t.getAsJsonObject();
            if (o.has("isDefault") && o.get("isDefault").getAsBoolean()) return o.get("id").getAsString();
        }
        return "";
    }

    /** Records whose fields match every set field of the request ("content" as a part), one page of them. */
    private static JsonObject page(JsonArray records, JsonObject filter, Map<String, String> query) {
        JsonArray matched = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            boolean keep = true;
            for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
                String want = f.getValue().isJsonNull() ? "" : f.getValue().getAsString();
                if (want.isEmpty() || want.equals("0")) continue;
                String have = record.has(f.getKey()) ? record.get(f.getKey()).getAsString() : "";
                keep &= f.getKey().equals("content") ? have.contains(want) : have.equals(want);
            }
            if (keep) matched.add(record);
        }
        int pageNum = Integer.parseInt(query.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matched.size(), pageNum * pageSize); i++) rows.add(matched.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("current", pageNum);
        page.addProperty("pages", (matched.size() + pageSize - 1) / pageSize);
        page.add("records", rows);
        return page;
    }

    private synchronized JsonObject comment(JsonObject body) {
        if (!body.has("content") || body.get("content").getAsString().isBlank()) return answer("code", 1, "评论内容不能为空", null);
        body.addProperty("commentId", String.valueOf(comments.size() + 1));
        comments.add(body);
        return ok(body.get("commentId"));
    }

    private synchronized JsonObject like(JsonObject body) {
        String contentId = body.get("contentId").getAsString();
        String userId = body.has("userId") && !body.get("userId").isJsonNull() ? body.get("userId").getAsString() : "";
        Set<String> users = likes.computeIfAbsent(contentId, k -> new HashSet<>());
        if (body.get("isLike").getAsBoolean()) users.add(userId); else users.remove(userId);
        JsonObject result = new JsonObject();
        result.addProperty("contentId", contentId);
        result.addProperty("isLike", users.contains(userId));
        result.addProperty("likeCount", users.size());
        return ok(result);
    }

    private synchronized JsonObject collect(JsonObject body) {
        collects.put(body.get("contentId").getAsString(), body.get("isCollect").getAsBoolean());
        return ok(new Gson().toJsonTree(collects.get(body.get("contentId").getAsString())));
    }

    private synchronized JsonObject integral(JsonObject body) {
        String userId = body.get("userId").getAsString();
        points.merge(userId, data.getAsJsonObject("integral").get("comment").getAsInt(), Integer::sum);
        return ok(new Gson().toJsonTree(points.get(userId)));
    }

    /** The latest package of the app id, for a request signed with the mini-program key. */
    private JsonObject latestPackage(HttpExchange exchange, Map<String, String> query) {
        String key = data.get("uniAppKey").getAsString();
        String timestamp = exchange.getRequestHeaders().getFirst("FM_APPLET_TIMESTAMP");
        String vno = exchange.getRequestHeaders().getFirst("FM_APPLET_VNO");
        String sign = md5("FM_APPLET_#=#&FM_APPLET_TIMESTAMP=" + timestamp + "&FM_APPLET_VNO=" + vno + key);
        if (!key.equals(exchange.getRequestHeaders().getFirst("FM_APPLET_KEY")) || !sign.equals(exchange.getRequestHeaders().getFirst("FM_APPLET_SIGN"))) {
            return null;
        }
        JsonElement pkg = data.getAsJsonObject("packages").get(query.get("appId"));
        if (pkg == null) return answer("status", 1, "小程序不存在", null);
        JsonObject result = pkg.getAsJsonObject().deepCopy();
        String host = exchange.getRequestHeaders().getFirst("Host");
        result.addProperty("url", "http://" + host + "/uniapp/wgt/" + result.get("packageId").getAsString() + ".wgt");
        return answer("status", 0, "ok", result);
    }

    /** A mini-program folder of the data as its .wgt (a zip). */
    private byte[] wgt(String packageId) throws IOException {
        Path root = new File(dataDir, "uniapp/" + packageId).toPath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); var files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Integer.parseInt(args[0]), new File(args[1]));
    }
}
