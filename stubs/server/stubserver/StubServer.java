/*
 * Local stand-in for the three servers the app talks to, written from what the app's code sends
 * and reads:
 *   - the app's API server   http://api.example:11101/   (login by SMS captcha, tokens, profile)
 *   - its push server        http://push.example:10087/  (device bind / unbind)
 *   - the OSS object storage http://oss.example:10088    (avatar upload; bucket "gardelia")
 * Everything listens on 127.0.0.1 only. Host names resolve through stubs/hosts
 * (-Djdk.net.hosts.file=stubs/hosts).
 *
 * Start: from tests call StubServer.start() (idempotent, daemon threads). By hand:
 *   javac -d /tmp/srv -cp <gson.jar> stubs/server/stubserver/StubServer.java
 *   java -cp /tmp/srv:<gson.jar> stubserver.StubServer
 *
 * State lives in one JDK-typed map registered in the platform MBeanServer, so every copy of this
 * class (e.g. one per Robolectric sandbox class loader) sees the same users, captchas and objects.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Runs three loopback HTTP servers on fixed ports whose handlers share one in-memory state map.
 * The map is registered as a platform MBean, so separately loaded copies of the class reach the
 * same users, captchas, device bindings and stored objects. start() binds the ports once per
 * loaded copy, and tests read results back through captchaFor, boundDevices and ossObject.
 */
public final class StubServer {
    public static final int API_PORT = 11101, PUSH_PORT = 10087, OSS_PORT = 10088;
    public static final String OSS_ENDPOINT = "http://oss.example:10088", OSS_BUCKET = "gardelia";
    static final String OSS_HOST = "oss.example";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static boolean started;

    // ---------------------------------------------------------------- shared state (JDK types only)
    public interface StateMBean { Map<String, Object> getState(); }
    public static final class State implements StateMBean {
        private final Map<String, Object> state = new ConcurrentHashMap<>();
        public Map<String, Object> getState() { return state; }
    }
    private static final Map<String, Object> STATE = sharedState();

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sharedState() {
        try {
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName("stubserver:type=State");
            synchronized (mbs) {
                if (!mbs.isRegistered(name)) mbs.registerMBean(new StandardMBean(new State(), StateMBean.class), name);
            }
            return (Map<String, Object>) mbs.getAttribute(name, "State");
        } catch (Exception e) {
            System.out.println("[stub-server] no shared state (" + e + "), using a local one");
            return new ConcurrentHashMap<>();
        }
    }
    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(String name) {
        return (Map<String, V>) STATE.computeIfAbsent(name, k -> new ConcurrentHashMap<String, V>());
    }
    private static Map<String, String> pendingCaptchas() { return map("captcha.pending"); }   // mobile -> code
    private static Map<String, String> lastCaptchas() { return map("captcha.last"); }         // mobile -> code
    private static Map<String, Map<String, String>> users() { return map("users"); }          // mobile -> user fields
    private static Map<String, String> sessions() { return map("sessions"); }                 // app token -> mobile
    private static Map<String, Set<String>> devices() { return map("devices"); }              // userCode -> registrationIds
    private static Map<String, byte[]> objects() { return map("oss.data"); }                  // bucket/key -> bytes
    private static Map<String, String> objectTypes() { return map("oss.type"); }              // bucket/key -> content type
    private static AtomicInteger userSeq() { return (AtomicInteger) STATE.computeIfAbsent("userSeq", k -> new AtomicInteger(10000)); }

    // ---------------------------------------------------------------- public API
    public static synchronized void start() {
        if (started) return;
        serve(API_PORT, StubServer::api);
        serve(PUSH_PORT, StubServer::push);
        serve(OSS_PORT, StubServer::oss);
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stub-server] API :" + API_PORT + ", push :" + PUSH_PORT + ", OSS :" + OSS_PORT
                + " (endpoint " + OSS_ENDPOINT + ", bucket " + OSS_BUCKET + ") on 127.0.0.1; Ctrl-C to stop");
        Thread.currentThread().join();
    }

    /** The last captcha sent to this mobile (also after it was used), or null. */
    public static String captchaFor(String mobile) { return mobile == null ? null : lastCaptchas().get(mobile); }

    /** Registration ids currently bound to this userCode (a copy; empty if none). */
    public static Set<String> boundDevices(String userCode) {
        Set<String> s = userCode == null ? null : devices().get(userCode);
        return s == null ? Collections.emptySet() : Collections.unmodifiableSet(new java.util.HashSet<>(s));
    }

    /** The stored bytes of an OSS object, or null. */
    public static byte[] ossObject(String bucket, String key) { return objects().get(bucket + "/" + key); }

    // ---------------------------------------------------------------- plumbing
    private interface Handler { void handle(HttpExchange ex) throws Exception; }

    private static void serve(int port, Handler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server-" + port);
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            server.createContext("/", ex -> {
                try {
                    handler.handle(ex);
                } catch (Throwable t) {
                    System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + t);
                    try { ex.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
                } finally {
                    ex.close();
                }
            });
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = new Thread(server::start, "stub-server-start-" + port);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            System.out.println("[stub-server] port " + port + " already in use; assuming it is already serving");
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server cannot listen on " + port, e);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static void reply(HttpExchange ex, int code, String message, Object data) throws IOException {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        byte[] out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
    }

    private static boolean method(HttpExchange ex, String expected) throws IOException {
        if (expected.equalsIgnoreCase(ex.getRequestMethod())) return true;
        reply(ex, 405, "请求方法不支持: " + ex.getRequestMethod(), null);
        return false;
    }

    // ---------------------------------------------------------------- API server (:11101)
    private static void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        if (path.equals("/public/send/mobile/captcha")) {
            if (!method(ex, "GET")) return;
            String mobile = q.get("mobile");
            if (blank(mobile)) { reply(ex, 400, "手机号不能为空", null); return; }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            pendingCaptchas().put(mobile, code);
            lastCaptchas().put(mobile, code);
            System.out.println("[stub-server] SMS captcha for " + mobile + ": " + code);
            reply(ex, 200, "验证码已发送", null);
        } else if (path.equals("/public/parent/register")) {
            if (!method(ex, "POST")) return;
            String mobile = q.get("mobile"), captcha = q.get("captcha");
            if (blank(mobile)) { reply(ex, 400, "手机号不能为空", null); return; }
            // remove(key, value) makes each captcha usable exactly once, even under concurrent logins
            if (blank(captcha) || !pendingCaptchas().remove(mobile, captcha)) { reply(ex, 400, "验证码错误", null); return; }
            Map<String, String> user = users().computeIfAbsent(mobile, m -> {
                Map<String, String> u = new ConcurrentHashMap<>();
                u.put("userCode", "P" + userSeq().incrementAndGet());
                u.put("mobile", m);
                u.put("userName", "家长" + m.substring(Math.max(0, m.length() - 4)));
                return u;   // photoUrl absent = null
            });
            String token = randomHex(24), rtm = "rtm_" + randomHex(20);
            sessions().put(token, mobile);
            user.put("rtmToken", rtm);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("mobile", user.get("mobile"));
            bean.put("photoUrl", user.get("photoUrl"));
            bean.put("rtmToken", rtm);
            bean.put("token", token);
            bean.put("userCode", user.get("userCode"));
            bean.put("userName", user.get("userName"));
            ex.getResponseHeaders().set("Authorization", token);
            reply(ex, 200, "登录成功", bean);
        } else if (path.equals("/token/public/rtc")) {
            if (!method(ex, "GET")) return;
            String channel = q.get("channelName");
            if (blank(channel)) { reply(ex, 400, "channelName不能为空", null); return; }
            reply(ex, 200, "获取成功", "rtc_" + randomHex(20));
        } else {
            String token = ex.getRequestHeaders().getFirst("Authorization");
            String mobile = token == null ? null : sessions().get(token.trim());
            Map<String, String> user = mobile == null ? null : users().get(mobile);
            if (user == null) { reply(ex, 401, "登录已失效,请重新登录", null); return; }
            if (path.equals("/token/rtm")) {
                if (!method(ex, "GET")) return;
                String rtm = "rtm_" + randomHex(20);
                user.put("rtmToken", rtm);
                reply(ex, 200, "获取成功", rtm);
            } else if (path.equals("/gardeliaUserInfo/parent/update")) {
                if (!method(ex, "POST")) return;
                JsonObject body = jsonBody(ex);
                if (body == null) { reply(ex, 400, "请求体不是JSON对象", null); return; }
                String photoUrl = str(body, "photoUrl"), userName = str(body, "userName");
                if (photoUrl != null) user.put("photoUrl", photoUrl);
                if (userName != null) user.put("userName", userName);
                reply(ex, 200, "修改成功", null);
            } else {
                reply(ex, 404, "接口不存在: " + path, null);
            }
        }
    }

    // ---------------------------------------------------------------- push server (:10087)
    private static void push(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean bind = path.equals("/userDeviceBind/bind");
        if (!bind && !path.equals("/userDeviceBind/unbind")) { reply(ex, 404, "接口不存在: " + path, null); return; }
        if (!method(ex, "POST")) return;
        JsonObject body = jsonBody(ex);
        if (body == null) { reply(ex, 400, "请求体不是JSON对象", null); return; }
        String regId = str(body, "registrationId"), userCode = str(body, "userCode");
        if (blank(regId)) { reply(ex, 400, "registrationId不能为空", null); return; }
        if (bind) {
            if (blank(userCode)) { reply(ex, 400, "userCode不能为空", null); return; }
            devices().computeIfAbsent(userCode, k -> ConcurrentHashMap.newKeySet()).add(regId);
            reply(ex, 200, "绑定成功", null);
        } else {
            if (userCode != null) {
                Set<String> s = devices().get(userCode);
                if (s != null) s.remove(regId);
            } else {
                for (Set<String> s : devices().values()) s.remove(regId);   // no user given: drop it everywhere
            }
            reply(ex, 200, "解绑成功", null);
        }
    }

    // ---------------------------------------------------------------- OSS (:10088)
    private static void oss(HttpExchange ex) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();                 // decoded
        String rest = path.startsWith("/") ? path.substring(1) : path;
        String bucket, key;
        // Any bucket name in a virtual-host style Host header is accepted and objects are stored
        // under it, so a missing object gives NoSuchKey; real OSS answers NoSuchBucket for a
        // bucket that does not exist.
        if (host.endsWith("." + OSS_HOST)) {                         // virtual-host style
            bucket = host.substring(0, host.length() - OSS_HOST.length() - 1);
            key = rest;
        } else if (rest.startsWith(OSS_BUCKET + "/")) {              // path style /<bucket>/<key>
            bucket = OSS_BUCKET;
            key = rest.substring(OSS_BUCKET.length() + 1);
        } else {                                                     // CNAME style (the SDK's default for a custom endpoint)
            bucket = OSS_BUCKET;
            key = rest;
        }
        String id = bucket + "/" + key, m = ex.getRequestMethod().toUpperCase();
        String requestId = randomHex(12).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "stub-oss");
        int status;
        if (key.isEmpty()) {
            status = ossError(ex, 400, "InvalidObjectName", "no object key", requestId);
        } else if (m.equals("PUT")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            objects().put(id, body);
            objectTypes().put(id, blank(type) ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", etag(body));
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            ex.getResponseHeaders().set("Content-MD5", java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body)));
            ex.sendResponseHeaders(200, -1);
            status = 200;
        } else if (m.equals("GET") || m.equals("HEAD")) {
            byte[] body = objects().get(id);
            if (body == null) {
                status = ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
            } else {
                ex.getResponseHeaders().set("Content-Type", objectTypes().getOrDefault(id, "application/octet-stream"));
                ex.getResponseHeaders().set("ETag", etag(body));
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                if (m.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    // A Range request header is ignored and the whole object is always sent with
                    // status 200, whereas real OSS answers a valid range with 206 and only the
                    // requested bytes.
                    ex.sendResponseHeaders(200, body.length);
                    try (OutputStream os = ex.getResponseBody()) { os.write(body); }
                }
                status = 200;
            }
        } else if (m.equals("DELETE")) {
            objects().remove(id);
            objectTypes().remove(id);
            ex.sendResponseHeaders(204, -1);
            status = 204;
        } else {
            // POST gets 405 here, so uploads that real OSS serves through POST, such as starting
            // or completing a multipart upload and appending to an object, fail against this
            // server.
            status = ossError(ex, 405, "MethodNotAllowed", "method " + m + " not supported", requestId);
        }
        // The Authorization header is only logged and no signature is checked, unlike real OSS,
        // which rejects a request whose signature does not match with 403.
        System.out.println("[stub-server] " + m + " " + path + " -> " + status + " (oss " + bucket + "/" + key
                + ", Authorization: " + ex.getRequestHeaders().getFirst("Authorization") + ")");
    }

    private static int ossError(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>" + OSS_HOST + "</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, xml.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(xml); }
        }
        return status;
    }

    private static String etag(byte[] body) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) sb.append(String.format("%02X", b));
        return sb.append('"').toString();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, poly 0xC96C5795D7870F42, init and xorout all ones). */
    private static final long[] CRC_TABLE = new long[256];
    static {
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC_TABLE[n] = c;
        }
    }
    static long crc64(byte[] data) {
        long c = ~0L;
        for (byte b : data) c = CRC_TABLE[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return ~c;
    }

    private StubServer() { }
}
