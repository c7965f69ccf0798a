// Stands in for Firebase Storage's StorageReference (see FirebaseStorage.java).
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Copies the file at uri to this path on a worker thread. */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        new Thread(() -> {
            File file = FirebaseStorage.file(path);
            file.getParentFile().mkdirs();
            try (InputStream in = FirebaseStorage.context().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                source.setResult(new UploadTask.TaskSnapshot());
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return new UploadTask(source.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        File file = FirebaseStorage.file(path);
        return file.exists() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
