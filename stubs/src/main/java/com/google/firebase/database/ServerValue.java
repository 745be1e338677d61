// Stand-in for the Firebase Realtime Database library: placeholder values the database fills in
// when they are written (TIMESTAMP becomes the write time in milliseconds).
package com.google.firebase.database;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = timestamp();

    private static Map<String, String> timestamp() {
        Map<String, String> value = new HashMap<>();
        value.put(".sv", "timestamp");
        return Collections.unmodifiableMap(value);
    }
}
