// Stands in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase.java; the
// in-process tree refuses no read, so none is made there).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException("Firebase Database error: " + message);
    }
}
