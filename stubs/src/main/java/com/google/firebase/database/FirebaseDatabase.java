// Stand-in for the Firebase Realtime Database library: the entry point of an in-process JSON
// tree. Its starting data is the JSON file named by the system property firebase.database.json,
// else the file firebase-database.json in the app's files directory; with neither it starts
// empty. Each new Application (FirebaseApp) starts again from that file.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.Collections;

public class FirebaseDatabase {
    static final String URL = "https://local-database.invalid";

    private static FirebaseDatabase instance;

    private FirebaseApp app;
    private Repo repo;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The tree of the running app, read from the starting file when the app is new. */
    synchronized Repo repo() {
        FirebaseApp current = FirebaseApp.getInstance();
        if (repo == null || current != app) {
            app = current;
            repo = new Repo(current.getApplicationContext());
        }
        return repo;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        String rest = url.startsWith(URL) ? url.substring(URL.length()) : url.replaceFirst("^[a-z]+://[^/]*", "");
        return getReference(rest);
    }

    /** The data lives in process for the app's lifetime either way, so this changes nothing. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }
}
