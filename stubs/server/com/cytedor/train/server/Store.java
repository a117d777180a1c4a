package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The local server's data: the seed data (seed.json beside this class, read afresh for every
 * store), the salts handed out by getToken and the access tokens issued by login.
 * Not thread-safe by itself: LocalServer runs one call at a time against it.
 */
public class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed data as read, changed in place by the calls (lists by name, e.g. "users"). */
    private final JsonObject data;
    /** loginName -> the last salt getToken gave for it. */
    private final Map<String, String> salts = new HashMap<>();
    /** accessToken -> user id. */
    private final Map<String, Integer> tokens = new HashMap<>();

    public Store() {
        data = read("seed.json");
    }

    /** Adds the lists of another seed file beside this class (one per screen area, e.g. seed-home.json). */
    public void merge(String resource) {
        for (Map.Entry<String, JsonElement> e : read(resource).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
    }

    private static JsonObject read(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " not on the class path beside " + Store.class.getName());
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** The stored list of that name (an empty one is created when the seed has none). */
    public JsonArray list(String name) {
        JsonElement list = data.get(name);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            data.add(name, list);
        }
        return list.getAsJsonArray();
    }

    /** The item of the list with that "id", or null. */
    public JsonObject byId(String listName, long id) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest "id" in the list (1 for an empty list). */
    public int nextId(String listName) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- accounts

    /** The user whose mobile or id is loginName, or null. */
    public JsonObject findUser(String loginName) {
        if (loginName == null || loginName.trim().isEmpty()) {
            return null;
        }
        String name = loginName.trim();
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name.equals(u.get("mobile").getAsString()) || name.equals(u.get("id").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** A fresh random salt, kept as the salt of that login name until the next one. */
    public String newSalt(String loginName) {
        String salt = randomHex(8);
        salts.put(loginName.trim(), salt);
        return salt;
    }

    /** The last salt given for that login name, or null. */
    public String salt(String loginName) {
        return loginName == null ? null : salts.get(loginName.trim());
    }

    /** Whether saltedPassword is md5(user's stored md5 + the last salt of loginName). */
    public boolean checkPassword(JsonObject user, String loginName, String saltedPassword) {
        String salt = salt(loginName);
        if (user == null || salt == null || saltedPassword == null) {
            return false;
        }
        String expected = md5(user.get("password").getAsString().toLowerCase() + salt);
        return expected.equalsIgnoreCase(saltedPassword.trim());
    }

    /** A new random access token for the user (earlier tokens of the user stay valid). */
    public String issueToken(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    /** The user of that access token, or null when the token is empty or unknown. */
    public JsonObject userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : byId("users", id);
    }

    /** The user as the app reads it: the stored fields without the password, and the token. */
    public static JsonObject publicUser(JsonObject user, String accessToken) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        if (!o.has("headImageUrl") && o.has("avatar")) {
            o.add("headImageUrl", o.get("avatar"));
        }
        o.addProperty("accessToken", accessToken);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** The field as text, "" when it is missing, null, an object or an array. */
    public static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** The text made safe inside an HTML page: as its text and in an attribute quoted either way. */
    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** Lower-case hex md5 of the UTF-8 bytes, as the app's MD5Helper.md5. */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return hex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
