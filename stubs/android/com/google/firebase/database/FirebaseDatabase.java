// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, not served):
// one in-process tree of values per database URL. Writes change it at once; value listeners hear
// each change on the main Looper, as Firebase posts its events there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    /** Firebase's child order: integer keys first, by value, then the other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = integer(a), y = integer(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    final String url;
    private Object root;
    private final List<Listening> listening = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        // The empty URL names this in-process default tree; Firebase takes the default URL from
        // the app's configuration instead.
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        return INSTANCES.computeIfAbsent(url, FirebaseDatabase::new);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        // A list stays a Java List here, so a path into one of its items reads null and a write
        // there replaces the whole list. Firebase keeps array items under keys 0, 1, and so on,
        // each readable and writable alone.
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** Sets each path to its value (null removes it), then tells the listeners concerned. */
    synchronized void write(Map<List<String>, Object> values) {
        // Entries are applied in hash order, so overlapping paths in one update end in no set
        // order here; Firebase refuses such an update.
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            // Gson builds the JSON from the value's fields and stores @Exclude members too, unlike
            // Firebase, which reads getters and public fields and skips @Exclude.
            root = set(root, entry.getKey(), 0, plain(GSON.toJsonTree(entry.getValue())));
        }
        for (Listening each : listening) {
            for (List<String> path : values.keySet()) {
                if (startsWith(path, each.ref.path) || startsWith(each.ref.path, path)) {
                    post(each::deliver);
                    break;
                }
            }
        }
    }

    synchronized void listen(DatabaseReference ref, ValueEventListener listener, boolean once) {
        if (once) {
            DataSnapshot snapshot = new DataSnapshot(ref, get(ref.path));
            post(() -> listener.onDataChange(snapshot));
            return;
        }
        Listening each = new Listening(ref, listener);
        listening.add(each);
        post(each::deliver);
    }

    synchronized void unlisten(DatabaseReference ref, ValueEventListener listener) {
        listening.removeIf(each -> each.listener == listener && each.ref.path.equals(ref.path));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static Object set(Object node, List<String> path, int at, Object value) {
        if (at == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) map.putAll((Map<String, ?>) node);
        Object child = set(map.get(path.get(at)), path, at + 1, value);
        if (child == null) map.remove(path.get(at));
        else map.put(path.get(at), child);
        return map.isEmpty() ? null : map;
    }

    /** A JSON tree as Firebase keeps values: maps, lists, strings, longs, doubles, booleans. */
    private static Object plain(JsonElement json) {
        if (json.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                Object child = plain(entry.getValue());
                if (child != null) map.put(entry.getKey(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) list.add(plain(element));
            return list.isEmpty() ? null : list;
        }
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : number.doubleValue();
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Long integer(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A value listener with the value it heard last, so that it hears only real changes. */
    private class Listening {
        final DatabaseReference ref;
        final ValueEventListener listener;
        boolean heard;
        Object last;

        Listening(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }

        void deliver() {
            if (!listening.contains(this)) return;
            Object value = get(ref.path);
            if (heard && Objects.equals(value, last)) return;
            heard = true;
            last = value;
            listener.onDataChange(new DataSnapshot(ref, value));
        }
    }
}
