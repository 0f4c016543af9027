/*
 * A small stand-in for the app's server (HttpUrlManger's https://live.app.example/app/...),
 * which can't be had here. It keeps its data in data.txt (one record a line:
 * table<TAB>key=value<TAB>...), read once at start and kept in memory. It serves HTTPS with the
 * self-signed key in stub.p12 beside the data file (for 127.0.0.1 and localhost; its certificate
 * is stub.pem), which the tests trust.
 *
 * Run alone: java stubs/server/helperstub/StubServer.java [port] [datafile]
 * (defaults 8080 and stubs/server/data.txt); it listens on 127.0.0.1.
 */
package helperstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private record Rec(String table, Map<String, String> fields) {}

    private static final int PAGE_SIZE = 5;
    private static final char[] KEY_PASSWORD = "stubpass".toCharArray();

    private final List<Rec> records = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream log;
    private HttpServer server;
    private ExecutorService pool;

    private StubServer(Path data, PrintStream log) throws IOException {
        this.log = log;
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.split("\t");
            Map<String, String> fields = new LinkedHashMap<>();
            for (int j = 1; j < parts.length; j++) {
                int eq = parts[j].indexOf('=');
                if (eq < 0) throw new IOException(data + " line " + (i + 1) + ": field without '=': " + parts[j]);
                fields.put(parts[j].substring(0, eq), parts[j].substring(eq + 1));
            }
            records.add(new Rec(parts[0], fields));
        }
    }

    public static StubServer start(int port, Path data, PrintStream log) throws IOException {
        StubServer s = new StubServer(data, log);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(data.resolveSibling("stub.p12"))));
        s.server = https;
        s.pool = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    private static SSLContext tls(Path keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(keyStore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(keyStore + ": " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.txt");
        StubServer s = start(port, data, System.out);
        System.out.println("StubServer listening on https://127.0.0.1:" + s.port() + "/app/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())
                    && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Object answer = path.startsWith("/app/") ? answer(path.substring(5), params) : null;
            send(ex, answer == null ? 404 : 200, answer == null ? msg("0", "接口不存在") : answer);
        } catch (Exception e) {
            log.println("StubServer error: " + e);
            log.flush();
            send(ex, 500, msg("0", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    /** Returns the answer for endpoint {@code name}, or null when there is no such endpoint. */
    private synchronized Object answer(String name, Map<String, String> p) {
        switch (name) {
            case "login": {
                Map<String, String> u = user(p.get("mobile_phone"));
                if (u == null) return msg("0", "用户不存在");
                if (!u.getOrDefault("password", "").equals(p.get("password"))) return msg("0", "密码错误");
                Map<String, Object> m = msg("1", "登录成功");
                m.putAll(pick(u, "user_id", "user_name", "mobile_phone"));
                return m;
            }
            case "getPersonalInfo": {
                List<Map<String, String>> found = find("user", "user_id", p.get("user_id"));
                if (found.isEmpty()) return Map.of("msg", "用户不存在");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("msg", "获取成功");
                m.put("data", pick(found.get(0), "headimg", "user_name", "xueli", "school"));
                return m;
            }
            case "getVerifyCode": {
                String phone = p.get("mobile_phone");
                if (phone == null || phone.isEmpty()) return msg("0", "手机号不能为空");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                log.println("SMS to " + phone + ": " + code);
                log.flush();
                return msg("1", "验证码已发送");
            }
            case "regedit": {
                String phone = p.get("mobile_phone");
                String code = codes.get(phone);
                if (code == null || !code.equals(p.get("code"))) return msg("0", "验证码错误");
                if (user(phone) != null) return msg("0", "该手机号已注册");
                String password = p.get("password");
                if (password == null || password.isEmpty()) return msg("0", "密码不能为空");
                int max = 0;
                for (Map<String, String> u : find("user")) max = Math.max(max, toInt(u.get("user_id")));
                Map<String, String> u = new LinkedHashMap<>();
                u.put("user_id", String.valueOf(max + 1));
                u.put("mobile_phone", phone);
                u.put("password", password);
                u.put("user_name", phone);
                for (String k : List.of("headimg", "xueli", "school")) u.put(k, "");
                records.add(new Rec("user", u));
                codes.remove(phone);
                return msg("1", "注册成功");
            }
            case "getNews": {
                String id = p.get("id");
                return find("news", "cat", id == null ? "banner" : id);
            }
            case "getCourseList": {
                List<Map<String, String>> all = find("course", "user", p.get("id"), "type", p.get("type"));
                String page = p.get("page");
                if (page == null) return all;
                int n = toInt(page);
                long from = (long) (n - 1) * PAGE_SIZE;
                if (n < 1 || from >= all.size()) return List.of();
                return all.subList((int) from, (int) Math.min(from + PAGE_SIZE, all.size()));
            }
            case "getCourse":
                return find("audit", "user", p.get("id"));
            case "getTeachingPlan":
                return find("plan", "goods_id", p.get("goods_id"));
            case "getTimetable":
                return find("timetable", "user", p.get("id"));
            case "getTask":
                return find("task", "user", p.get("id"));
            default:
                return null;
        }
    }

    private Map<String, String> user(String phone) {
        List<Map<String, String>> found = find("user", "mobile_phone", phone);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Records of {@code table} whose fields equal the given key/value pairs; a null value matches nothing. */
    private List<Map<String, String>> find(String table, String... keyValues) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = 1; i < keyValues.length; i += 2) {
            if (keyValues[i] == null) return out;
        }
        outer:
        for (Rec r : records) {
            if (!r.table().equals(table)) continue;
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!keyValues[i + 1].equals(r.fields().get(keyValues[i]))) continue outer;
            }
            out.add(r.fields());
        }
        return out;
    }

    private static Map<String, String> pick(Map<String, String> rec, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, rec.getOrDefault(k, ""));
        return m;
    }

    private static Map<String, Object> msg(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    /** The number in {@code s}, or 0 when it is missing or not a number. */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        StringBuilder sb = new StringBuilder();
        json(body, sb);
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void json(Object o, StringBuilder sb) {
        if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                json(String.valueOf(e.getKey()), sb);
                sb.append(':');
                json(e.getValue(), sb);
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) sb.append(',');
                json(l.get(i), sb);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : String.valueOf(o).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
