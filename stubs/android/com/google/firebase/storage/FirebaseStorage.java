// Stands in for Firebase Storage (com.google.firebase:firebase-storage, not served): files are
// kept under the app's files dir (firebase-storage/<path>), and their download URL is a file://
// URL to that copy.
package com.google.firebase.storage;

import android.content.Context;
import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static File file(String path) {
        return new File(context().getFilesDir(), "firebase-storage/" + path);
    }
}
