// Stand-in for the Firebase Storage library: files live in a local folder, named by the system
// property firebase.storage.dir, else the folder firebase-storage in the app's files directory.
// Every gs:// bucket maps to that folder.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    /** System property naming the folder that holds the stored files. */
    static final String DIR_PROPERTY = "firebase.storage.dir";
    static final String DIR_NAME = "firebase-storage";

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        return getInstance();
    }

    File folder() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (context != null) {
            return new File(context.getFilesDir(), DIR_NAME);
        }
        return new File(System.getProperty("java.io.tmpdir"), DIR_NAME);
    }

    public StorageReference getReference() {
        return new StorageReference(this, "local-bucket", "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** gs://bucket/path/to/file: the bucket name is kept for show, the path is used. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || !fullUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        String rest = fullUrl.substring(5);
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        return path.isEmpty() ? new StorageReference(this, bucket, "") : new StorageReference(this, bucket, "").child(path);
    }
}
