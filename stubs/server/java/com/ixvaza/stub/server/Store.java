// Part of the stand-in backend (stubs/server): the in-memory store. It starts from stubs/server/seed.json (tables of
// records that no screen creates) and keeps everything the app adds; endpoints compute every list, count and total
// from these tables. Seed date strings "D-3 10:20:00" mean "3 days before today" (so seeded data stays recent).
package com.ixvaza.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE_DAY = Pattern.compile("^D([+-]?\\d+)?( .*)?$");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();  // token -> account id
    final Map<String, String> smsCodes = new HashMap<>();  // phone -> last code sent
    private long nextId = 1000;

    Store(Path seed) {
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getKey().equals("h5")) {
                    for (Map.Entry<String, JsonElement> p : e.getValue().getAsJsonObject().entrySet()) pages.put(p.getKey(), p.getValue().getAsString());
                    continue;
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add((JsonObject) resolveDates(r));
                tables.put(e.getKey(), rows);
            }
        } catch (Exception ex) {
            throw new IllegalStateException("cannot read seed " + seed, ex);
        }
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), resolveDates(m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement i : e.getAsJsonArray()) a.add(resolveDates(i));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DAY.matcher(e.getAsString());
            if (m.matches()) {
                int shift = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
                return new JsonPrimitive(LocalDate.now().plusDays(shift).format(DAY) + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (created empty on first use); the list is live. */
    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Adds a row, giving it an "id" when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", newId());
        t(table).add(row);
        return row;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** First row whose field equals the value, or null. */
    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : t(table)) if (value.equals(s(o, key))) return o;
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (value != null && value.equals(s(o, key))) out.add(o);
        return out;
    }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" field. */
    static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
        return out;
    }

    // ---------------------------------------------------------------- accounts and sessions

    JsonObject account(String id) {
        return find("accounts", "id", id);
    }

    JsonObject accountByPhone(String phone) {
        return find("accounts", "phone", phone);
    }

    /** The logged-in account for a token, or null when the token is unknown or ended. */
    JsonObject session(String token) {
        return token == null ? null : account(sessions.get(token));
    }

    String login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s(account, "id"));
        return token;
    }

    /** Direct sub-agents of an account. */
    List<JsonObject> children(String accountId) {
        return where("accounts", "parentId", accountId);
    }

    /** An account and all agents below it. */
    List<String> tree(String accountId) {
        List<String> ids = new ArrayList<>();
        ids.add(accountId);
        for (int i = 0; i < ids.size(); i++) for (JsonObject c : children(ids.get(i))) ids.add(s(c, "id"));
        return ids;
    }

    JsonObject agentByNum(String agentNum) {
        return find("accounts", "objNo", agentNum);
    }

    /** Rows of a table whose field is one of the given values. */
    List<JsonObject> whereIn(String table, String key, java.util.Collection<String> values) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (values.contains(s(o, key))) out.add(o);
        return out;
    }

    /** Merchants of the given agents (drafts not yet submitted excluded unless asked for). */
    List<JsonObject> merchantsOf(java.util.Collection<String> agentIds) {
        return whereIn("merchants", "agentId", agentIds);
    }

    /** Trades of the given merchants. */
    List<JsonObject> tradesOf(List<JsonObject> merchants) {
        List<String> nos = new ArrayList<>();
        for (JsonObject m : merchants) nos.add(s(m, "merno"));
        return whereIn("trades", "merno", nos);
    }

    /** MPOS ("1") or the other kind (electronic-sign / big POS: "2", "4", "0" all mean it). */
    static boolean mpos(String posType) {
        return "1".equals(posType);
    }

    // ---------------------------------------------------------------- pages and files

    String page(String name) {
        return pages.get(name);
    }

    String keepFile(byte[] bytes) {
        String id = newId() + ".png";
        files.put(id, bytes);
        return id;
    }

    /** An uploaded file, or a small generated placeholder image for seeded picture names. */
    byte[] file(String name) {
        byte[] b = files.get(name);
        if (b != null) return b;
        try {
            BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- field helpers

    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static BigDecimal dec(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The "yyyy-MM-dd" part of a date-time field. */
    static String day(JsonObject o, String key) {
        String v = s(o, key);
        return v.length() >= 10 ? v.substring(0, 10) : v;
    }

    /** True when the field's day lies in [from, to]; empty bounds are open. Accepts "yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd". */
    static boolean inRange(JsonObject o, String key, String from, String to) {
        String d = day(o, key);
        String f = normDay(from), t = normDay(to);
        return (f.isEmpty() || d.compareTo(f) >= 0) && (t.isEmpty() || d.compareTo(t) <= 0);
    }

    static String normDay(String v) {
        if (v == null) return "";
        v = v.trim().replace('/', '-').replace('.', '-');
        if (v.matches("\\d{8}")) v = v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6);
        if (v.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] p = v.substring(0, Math.min(v.length(), 10)).split("[- ]");
            return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        }
        if (v.matches("\\d{4}-\\d{1,2}")) {
            String[] p = v.split("-");
            return String.format("%s-%02d", p[0], Integer.parseInt(p[1]));
        }
        return v;
    }
}
