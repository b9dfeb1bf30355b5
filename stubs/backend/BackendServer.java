// Stand-in for the app's server (JDK only: an HttpServer on loopback): answers the endpoints the
// app calls from the data it is given (backend.json and the mini-program folders of its data
// folder) and from what was posted to it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("unchecked")
public final class BackendServer {
    public final Map<String, Object> data;
    /** What was posted: comments, likes per content, collects per content, points per user. */
    public final List<Map<String, Object>> comments = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Boolean> collects = new HashMap<>();
    private final Map<String, Long> points = new HashMap<>();
    private final File dataDir;
    private final HttpServer server;

    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        data = (Map<String, Object>) Json.parse(Files.readString(new File(dataDir, "backend.json").toPath()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> map(String key) {
        return (Map<String, Object>) data.get(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Map<String, Object> body = "POST".equals(exchange.getRequestMethod())
                    ? (Map<String, Object>) Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    : new HashMap<>();
            if (path.startsWith("/uniapp/wgt/")) {
                send(exchange, 200, wgt(path.substring("/uniapp/wgt/".length()).replace(".wgt", "")));
                return;
            }
            Map<String, Object> answer;
            switch (path) {
                case "/api/tenant/logo": answer = ok(data.get("logo")); break;
                case "/api/tenant/configs": answer = ok(data.get("configs")); break;
                case "/api/template/list": answer = ok(data.get("templates")); break;
                case "/api/template/skin": answer = ok(map("skins").get(query.get("templateId"))); break;
                case "/api/template/bottomTab": answer = ok(map("bottomTabs").get(templateOrDefault(query.get("templateId")))); break;
                case "/api/platform/apply/list": answer = ok(page((List<Object>) data.get("applies"), body, query)); break;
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
            send(exchange, 200, Json.write(answer).getBytes(StandardCharsets.UTF_8));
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

    private static Map<String, Object> answer(String codeName, int code, String message, Object data) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put(codeName, code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private static Map<String, Object> ok(Object data) {
        return answer("code", 0, "ok", data);
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The template asked for, or the default one when none is named. */
    private String templateOrDefault(String templateId) {
        if (templateId != null && !templateId.isEmpty()) return templateId;
        for (Object t : (List<Object>) data.get("templates")) {
            Map<String, Object> template = (Map<String, Object>) t;
            if (Boolean.TRUE.equals(template.get("isDefault"))) return text(template.get("id"));
        }
        return "";
    }

    /** Records whose fields match every set field of the request ("content" as a part), one page of them. */
    private static Map<String, Object> page(List<Object> records, Map<String, Object> filter, Map<String, String> query) {
        List<Object> matched = new ArrayList<>();
        for (Object r : records) {
            Map<String, Object> record = (Map<String, Object>) r;
            boolean keep = true;
            for (Map.Entry<String, Object> f : filter.entrySet()) {
                String want = text(f.getValue());
                if (want.isEmpty() || want.equals("0")) continue;
                String have = text(record.get(f.getKey()));
                keep &= f.getKey().equals("content") ? have.contains(want) : have.equals(want);
            }
            if (keep) matched.add(record);
        }
        int pageNum = Integer.parseInt(query.getOrDefault("pageNum", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("current", pageNum);
        page.put("pages", (matched.size() + pageSize - 1) / pageSize);
        page.put("records", matched.subList(Math.min(matched.size(), (pageNum - 1) * pageSize), Math.min(matched.size(), pageNum * pageSize)));
        return page;
    }

    private synchronized Map<String, Object> comment(Map<String, Object> body) {
        if (text(body.get("content")).isBlank()) return answer("code", 1, "评论内容不能为空", null);
        body.put("commentId", String.valueOf(comments.size() + 1));
        comments.add(body);
        return ok(body.get("commentId"));
    }

    private synchronized Map<String, Object> like(Map<String, Object> body) {
        String contentId = text(body.get("contentId"));
        String userId = text(body.get("userId"));
        Set<String> users = likes.computeIfAbsent(contentId, k -> new HashSet<>());
        if (Boolean.TRUE.equals(body.get("isLike"))) users.add(userId); else users.remove(userId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("contentId", contentId);
        result.put("isLike", users.contains(userId));
        result.put("likeCount", users.size());
        return ok(result);
    }

    private synchronized Map<String, Object> collect(Map<String, Object> body) {
        String contentId = text(body.get("contentId"));
        collects.put(contentId, Boolean.TRUE.equals(body.get("isCollect")));
        return ok(collects.get(contentId));
    }

    private synchronized Map<String, Object> integral(Map<String, Object> body) {
        String userId = text(body.get("userId"));
        points.merge(userId, (Long) map("integral").get("comment"), Long::sum);
        return ok(points.get(userId));
    }

    /** The latest package of the app id, for a request signed with the mini-program key. */
    private Map<String, Object> latestPackage(HttpExchange exchange, Map<String, String> query) {
        String key = text(data.get("uniAppKey"));
        String timestamp = exchange.getRequestHeaders().getFirst("FM_APPLET_TIMESTAMP");
        String vno = exchange.getRequestHeaders().getFirst("FM_APPLET_VNO");
        String sign = md5("FM_APPLET_#=#&FM_APPLET_TIMESTAMP=" + timestamp + "&FM_APPLET_VNO=" + vno + key);
        if (!key.equals(exchange.getRequestHeaders().getFirst("FM_APPLET_KEY")) || !sign.equals(exchange.getRequestHeaders().getFirst("FM_APPLET_SIGN"))) {
            return null;
        }
        Map<String, Object> pkg = (Map<String, Object>) map("packages").get(query.get("appId"));
        if (pkg == null) return answer("status", 1, "小程序不存在", null);
        Map<String, Object> result = new LinkedHashMap<>(pkg);
        String host = exchange.getRequestHeaders().getFirst("Host");
        result.put("url", "http://" + host + "/uniapp/wgt/" + text(result.get("packageId")) + ".wgt");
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
