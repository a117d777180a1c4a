// Stand-in for Android-NoSql's NoSql (com.github.florent37:android-nosql, no registry serves it): only the members this app calls.
package com.github.florent37.androidnosql;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A small tree-shaped key/value store. Values sit at paths such as "/video/12/id"; leading,
 * trailing and doubled slashes do not matter ("video/12/id/" is the same path). Each value is kept
 * as JSON (Gson) in a private SharedPreferences file, one entry per path, so it survives a restart.
 * A node exists as long as some value is stored at or below it.
 */
public class NoSql {

    private static final String PREFS_NAME = "android_nosql";

    private static NoSql instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    /** normalised path ("video/12/id") to the value's JSON */
    private final TreeMap<String, String> values = new TreeMap<>();

    private NoSql(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    static synchronized void init(Context context) {
        instance = new NoSql(context);
    }

    /** The store opened by {@link AndroidNoSql#initWithDefault(Context)}. */
    public static synchronized NoSql getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AndroidNoSql.initWithDefault(context) has not been called");
        }
        return instance;
    }

    /** The node at a path, e.g. node("/video/") to walk the entries under /video. */
    public Node node(String path) {
        return new Node(normalize(path));
    }

    /** The value at a path read back as the given class, or null when nothing is stored there (or it does not fit the class). */
    public synchronized <T> T get(String path, Class<T> type) {
        String json = values.get(normalize(path));
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The value at a path; its toString() is the stored text (or number, or JSON), "" when nothing is stored there. */
    public synchronized Value get(String path) {
        return new Value(values.get(normalize(path)));
    }

    /** Stores a value (a String, number, boolean or any object Gson can write) at a path, replacing what was there. */
    public synchronized void put(String path, Object value) {
        String key = normalize(path);
        if (key.isEmpty()) {
            throw new IllegalArgumentException("cannot put a value at the root");
        }
        if (value == null) {
            delete(path);
            return;
        }
        String json = gson.toJson(value);
        values.put(key, json);
        prefs.edit().putString(key, json).apply();
    }

    /** Removes the value at a path and everything stored below it. */
    public synchronized void delete(String path) {
        String key = normalize(path);
        SharedPreferences.Editor editor = prefs.edit();
        List<String> doomed = new ArrayList<>();
        for (String stored : values.keySet()) {
            if (key.isEmpty() || stored.equals(key) || stored.startsWith(key + "/")) {
                doomed.add(stored);
            }
        }
        for (String stored : doomed) {
            values.remove(stored);
            editor.remove(stored);
        }
        editor.apply();
    }

    private synchronized List<Node> children(String key) {
        String prefix = key.isEmpty() ? "" : key + "/";
        Set<String> names = new LinkedHashSet<>();
        for (String stored : values.tailMap(prefix, true).keySet()) {
            if (!stored.startsWith(prefix)) {
                break;
            }
            String rest = stored.substring(prefix.length());
            int slash = rest.indexOf('/');
            names.add(slash < 0 ? rest : rest.substring(0, slash));
        }
        List<Node> nodes = new ArrayList<>();
        for (String name : names) {
            nodes.add(new Node(prefix + name));
        }
        return nodes;
    }

    private static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (segment.isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(segment);
            }
        }
        return sb.toString();
    }

    /** A place in the tree. */
    public class Node {
        private final String key;

        private Node(String key) {
            this.key = key;
        }

        /** The nodes one level below this one, in sorted order. */
        public List<Node> childNodes() {
            return children(key);
        }

        /** This node's full path, e.g. "/video/12". */
        public String path() {
            return "/" + key;
        }
    }

    /** What {@link #get(String)} returns. */
    public static class Value {
        private final String json;

        private Value(String json) {
            this.json = json;
        }

        @Override
        public String toString() {
            if (json == null) {
                return "";
            }
            try {
                JsonElement element = new JsonParser().parse(json);
                if (element.isJsonPrimitive()) {
                    return element.getAsString();
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: show it as stored
            }
            return json;
        }
    }
}
