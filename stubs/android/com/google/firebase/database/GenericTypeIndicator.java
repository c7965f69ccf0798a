// Stands in for Firebase Realtime Database's GenericTypeIndicator: a subclass names the generic
// type to read a value into (see DataSnapshot.java).
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    Type type() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
