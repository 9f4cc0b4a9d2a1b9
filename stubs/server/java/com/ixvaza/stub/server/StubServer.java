// Part of the stand-in backend (stubs/server): a small local replacement for the agent platform's server, used by the
// README start command and the tests. This file holds the protocol (RSA + Base64 signed parameter map in, encrypted
// {"code","msg","resultData"} out) and the routing; Store keeps the data; *Endpoints register the paths per module.
package com.ixvaza.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.crypto.Cipher;

public class StubServer {

    /** One endpoint: returns the response bean as a JSON-able object, or null for a bare {"code":200} reply. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An error reply: the app turns any code other than 200 into a ResponseException carrying code and msg. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded multipart "file" part. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int CODE_OK = 200, CODE_PARAM = -2, CODE_USER_PWD = -3, CODE_ILLEGAL = -999, CODE_TOKEN = 999;

    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicLong handled = new AtomicLong();
    private HttpServer http;
    private String publicKey;
    private String privateKey;
    private PrivateKey rsaPrivate;
    private PublicKey rsaPublic;
    volatile Store store;

    public StubServer() {
        store = new Store(seedFile());
        MainEndpoints.register(this);
        MineEndpoints.register(this);
        BusinessEndpoints.register(this);
        DevicesEndpoints.register(this);
        BillEndpoints.register(this);
        WealthEndpoints.register(this);
        RateMouldEndpoints.register(this);
        AgentManagerEndpoints.register(this);
        CommonEndpoints.register(this);
    }

    /** Seed data: stubs/server/seed.json from the working directory or above it, or the path in -Dstub.seed. */
    private static Path seedFile() {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + dir);
    }

    // ---------------------------------------------------------------- lifecycle and settings the harness reads

    public StubServer start(int port) {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024); // RsaCipher works in 117-byte plain / 128-byte cipher blocks: a 1024-bit key
            KeyPair pair = gen.generateKeyPair();
            rsaPublic = pair.getPublic();
            rsaPrivate = pair.getPrivate();
            publicKey = Base64.getEncoder().encodeToString(rsaPublic.getEncoded());   // X.509, as RsaCipher reads
            privateKey = Base64.getEncoder().encodeToString(rsaPrivate.getEncoded()); // PKCS#8, as RsaCipher reads
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", this::exchange);
            http.start();
            return this;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String publicKey() {
        return publicKey;
    }

    public String privateKey() {
        return privateKey;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Requests being handled right now. */
    public int inFlight() {
        return inFlight.get();
    }

    /** Requests completed so far. */
    public long handled() {
        return handled.get();
    }

    /** The last SMS code "sent" to a phone (a real backend texts it; tests read it here), or null. */
    public String lastSmsCode(String phone) {
        Store current = store;
        synchronized (current) {
            return current.smsCodes.get(phone);
        }
    }

    /** Drops everything added since start: the data goes back to the seed file (login sessions are kept). */
    public void reset() {
        Store old = store;
        synchronized (old) {
            Store fresh = new Store(seedFile());
            fresh.sessions.putAll(old.sessions);
            store = fresh;
        }
    }

    /** Ends every login session, so the next call with an old token gets code 999. */
    public void expireTokens() {
        Store current = store;
        synchronized (current) {
            current.sessions.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = new StubServer().start(port);
        System.out.println("stand-in backend at " + server.url());
        System.out.println("publicKey=" + server.publicKey());
        System.out.println("privateKey=" + server.privateKey());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    /** An endpoint that needs a logged-in token. */
    void on(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** An endpoint callable before login. */
    void open(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                serveStatic(ex, path);
                return;
            }
            JsonObject reply;
            try {
                reply = call(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            } catch (ApiError e) {
                reply = new JsonObject();
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new JsonObject();
                reply.addProperty("code", -1);
                reply.addProperty("msg", "系统异常");
            }
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("data", encrypt(GSON.toJson(reply)));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(wrapped).getBytes(StandardCharsets.UTF_8));
        } finally {
            handled.incrementAndGet();
            inFlight.decrementAndGet();
        }
    }

    private JsonObject call(String path, String contentType, byte[] body) {
        Route route = routes.get(path);
        if (route == null) throw new ApiError(404, "接口不存在: " + path);
        List<Part> files = new ArrayList<>();
        String data = multipart(contentType, body, files);
        if (data == null) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            data = json.isJsonObject() && json.getAsJsonObject().has("data") ? json.getAsJsonObject().get("data").getAsString() : null;
        }
        if (data == null || data.isEmpty()) throw new ApiError(CODE_ILLEGAL, "请求非法");
        Map<String, String> params = decodeParams(data);
        if (!signOk(params)) throw new ApiError(CODE_ILLEGAL, "请求非法");
        Store current = store;
        synchronized (current) {
            Call call = new Call(this, current, path, params, files);
            call.me = current.session(params.get("token"));
            if (!route.open && call.me == null) throw new ApiError(CODE_TOKEN, "登录已失效，请重新登录");
            Object result = route.handler.handle(call);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", CODE_OK);
            reply.addProperty("msg", call.okMsg);
            if (result != null) reply.addProperty("resultData", GSON.toJson(result));
            return reply;
        }
    }

    /** GET: the H5 pages named in the basics info and the images of banners and uploads. */
    private void serveStatic(HttpExchange ex, String path) throws IOException {
        Store store = this.store;
        synchronized (store) {
            if (path.startsWith("/h5/")) {
                String html = store.page(path.substring(4));
                if (html != null) {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.startsWith("/files/")) {
                byte[] bytes = store.file(path.substring(7));
                if (bytes != null) {
                    send(ex, 200, "image/png", bytes);
                    return;
                }
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- protocol

    /** Decrypts the "data" string and reads the parameter map AccountMapCodec.encode wrote (a JSON object; k=v&.. also read). */
    Map<String, String> decodeParams(String data) {
        String plain;
        try {
            plain = new String(rsa(Cipher.DECRYPT_MODE, rsaPrivate, Base64.getDecoder().decode(data.trim()), 128), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(STATUS_DECRYPT_FAIL, "解密失败");
        }
        Map<String, String> map = new HashMap<>();
        String text = plain.trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            for (String kv : text.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) map.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        return map;
    }

    private static final int STATUS_DECRYPT_FAIL = -998;

    /**
     * The app signs the values sorted by key (SignStringBuilder; a null value, e.g. no token yet, reads "null" and
     * Gson leaves such keys out of the map) concatenated with its public key (StringDigest), as a 32-char hex digest.
     */
    private boolean signOk(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null || sign.isEmpty()) return false;
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        sorted.putIfAbsent("token", "null");
        StringBuilder sb = new StringBuilder();
        for (String v : sorted.values()) sb.append(v);
        sb.append(publicKey);
        return sign.equalsIgnoreCase(hex("MD5", sb.toString()));
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts a reply with the public key in RsaCipher's 117-byte blocks; the app decrypts with the private key. */
    String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, rsaPublic, plain.getBytes(StandardCharsets.UTF_8), 117));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] rsa(int mode, java.security.Key key, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += block) out.write(cipher.doFinal(in, off, Math.min(block, in.length - off)));
        return out.toByteArray();
    }

    /** Reads a multipart/form-data body: returns the "data" part and collects the "file" parts; null when not multipart. */
    private static String multipart(String contentType, byte[] body, List<Part> files) {
        String boundary = null;
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            int i = contentType.indexOf("boundary=");
            if (i >= 0) boundary = contentType.substring(i + 9).replace("\"", "").split(";")[0].trim();
        }
        if (boundary == null && body.length > 2 && body[0] == '-' && body[1] == '-') {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol > 2) boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        if (boundary == null) return null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        String data = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, sep, start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // drop the CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd));
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if ("data".equals(name) && fileName == null) data = new String(content, StandardCharsets.UTF_8);
            else if (fileName != null) files.add(new Part(fileName, content));
            pos = next;
        }
        return data == null ? "" : data;
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---------------------------------------------------------------- one call, with the helpers endpoints share

    /** The decoded request: parameters (request bean fields + base params), uploaded files, the logged-in account. */
    public static final class Call {
        final StubServer server;
        final Store s;
        final String path;
        final Map<String, String> p;
        final List<Part> files;
        JsonObject me;
        String okMsg = "成功";

        Call(StubServer server, Store s, String path, Map<String, String> p, List<Part> files) {
            this.server = server;
            this.s = s;
            this.path = path;
            this.p = p;
            this.files = files;
        }

        /** A parameter, or "" when absent. */
        String str(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return !str(key).isEmpty();
        }

        /** A required parameter: a real backend answers a missing one with "request parameter" error -2. */
        String req(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new ApiError(CODE_PARAM, "缺少参数: " + key);
            return v;
        }

        int num(String key, int def) {
            try {
                return has(key) ? new BigDecimal(str(key)).intValue() : def;
            } catch (NumberFormatException e) {
                throw new ApiError(CODE_PARAM, "参数格式错误: " + key);
            }
        }

        /** The logged-in account's id. */
        String myId() {
            return Store.s(me, "id");
        }

        Call msg(String okMsg) {
            this.okMsg = okMsg;
            return this;
        }

        /** URL under this server (for H5 pages and images). */
        String url(String rel) {
            return server.url() + rel;
        }

        /** Keeps each uploaded file and returns their URLs in order. */
        List<String> keepFiles() {
            List<String> urls = new ArrayList<>();
            for (Part f : files) urls.add(url("files/" + s.keepFile(f.bytes)));
            return urls;
        }

        /** A direct sub-agent of the logged-in account, by agent number. */
        JsonObject child(String agentNum) {
            JsonObject a = s.agentByNum(agentNum);
            if (a == null || !myId().equals(Store.s(a, "parentId"))) throw new ApiError(CODE_PARAM, "代理商不存在");
            return a;
        }

        /** An agent in the logged-in account's tree (itself included), by agent number. */
        JsonObject inTree(String agentNum) {
            JsonObject a = s.agentByNum(agentNum);
            if (a == null || !s.tree(myId()).contains(Store.s(a, "id"))) throw new ApiError(CODE_PARAM, "代理商不存在");
            return a;
        }

        /** A merchant of the logged-in account's tree. */
        JsonObject merchant(String merno) {
            JsonObject m = s.find("merchants", "merno", merno);
            if (m == null || !s.tree(myId()).contains(Store.s(m, "agentId"))) throw new ApiError(CODE_PARAM, "商户不存在");
            return m;
        }

        /** Absolute URL for a stored picture path ("files/x.png"), kept as is when already absolute. */
        String abs(String v) {
            return v.isEmpty() || v.startsWith("http") ? v : url(v);
        }

        /** Page of a list: pageNo counted from the given first page number, pageSize default 10. */
        <T> List<T> page(List<T> all, String pageKey, int firstPage, String sizeKey) {
            int size = sizeKey == null ? 10 : Math.max(1, num(sizeKey, 10));
            int page = Math.max(0, num(pageKey, firstPage) - firstPage);
            int from = Math.min(all.size(), page * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** {k1: v1, k2: v2, ...}; values: JsonElement, String, Number, Boolean, List/Map (via Gson) or null (left out). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof String) o.addProperty(k, (String) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.add(k, GSON.toJsonTree(v));
    }

    static JsonArray arr(List<? extends Object> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : GSON.toJsonTree(i));
        return a;
    }

    /** Copies the named fields of a record ("to=from" renames). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String[] m = k.split("=");
            JsonElement v = from.get(m[m.length - 1]);
            if (v != null && !v.isJsonNull()) o.add(m[0], v);
        }
        return o;
    }

    /** A Container of the detail tree: {name, list: [{key, name, value}]} from key, label, value triples. */
    static JsonObject group(String name, String... keyLabelValue) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 2 < keyLabelValue.length; i += 3)
            list.add(obj("key", keyLabelValue[i], "name", keyLabelValue[i + 1], "value", keyLabelValue[i + 2] == null ? "" : keyLabelValue[i + 2]));
        return obj("name", name, "key", name, "list", list);
    }

    /** True when the filter is empty or the value contains it. */
    static boolean like(String value, String filter) {
        return filter == null || filter.isEmpty() || value.contains(filter);
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (keep.test(t)) out.add(t);
        return out;
    }

    /** Sum of a money field, two decimals. */
    static String sum(List<JsonObject> list, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : list) total = total.add(Store.dec(o, key));
        return money(total);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
