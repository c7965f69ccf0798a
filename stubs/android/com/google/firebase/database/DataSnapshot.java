// Stands in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase.java): values are
// read into the app's classes through Gson.
package com.google.firebase.database;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChildren() {
        return value instanceof Map || value instanceof List;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) children.add(new DataSnapshot(ref.child("" + i), list.get(i)));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return read(valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        return read(indicator.type());
    }

    private <T> T read(Type type) {
        // Values go through Gson, which maps fields rather than getters and setters and ignores
        // @Exclude, unlike Firebase's own class mapper.
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
    }
}
