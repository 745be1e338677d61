/*
 * Creates one FirebaseDatabase on the first getDatabase call and caches it. Because
 * persistenceEnabled is true, disk persistence is switched on right after getInstance, before the
 * instance is returned to any caller.
 */
package com.obmelio.util;

import com.google.firebase.database.FirebaseDatabase;

public class FirebaseProvider {
    private static FirebaseDatabase database;
    private static boolean persistenceEnabled = true;

    public static boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public static FirebaseDatabase getDatabase() {
        if (database == null) {
            database = FirebaseDatabase.getInstance();
            if (persistenceEnabled) {
                database.setPersistenceEnabled(true);
            }
        }
        return database;
    }
}
