// Stands in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase.java).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Keys are not checked here, while Firebase throws for keys holding '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) if (!key.isEmpty()) childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A child with a new key: time-ordered, unique, made here without writing anything. */
    public DatabaseReference push() {
        return child(pushId());
    }

    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        // Completed at once here, as the write lands in the in-process tree; Firebase completes it
        // once the server confirms.
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        FirebaseDatabase.post(() -> listener.onComplete(null, this));
    }

    /** Sets each relative path (slashes allowed) to its value in one write. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) values.put(child(entry.getKey()).path, entry.getValue());
        database.write(values);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    @Override
    public String toString() {
        // Path keys are joined as they stand, not URL-encoded as in Firebase.
        return database.url.replaceAll("/+$", "") + "/" + String.join("/", path);
    }

    private static synchronized String pushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i > 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
