// Stand-in for the Firebase Realtime Database library (internal): the in-process JSON tree, its
// listeners and their events. Writes change the tree at once; each listener gets the events its
// view of the tree calls for, in order, on the main looper.
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Repo {
    /** System property naming the JSON file the database starts from. */
    static final String JSON_PROPERTY = "firebase.database.json";
    /** File in the app's files directory read when the property is not set. */
    static final String JSON_FILE = "firebase-database.json";

    private static final String TAG = "FirebaseDatabase";

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler mainHandler;

    Repo(Context context) {
        root = load(context);
    }

    /**
     * In this stub the tree starts from a local JSON file (system property first, then the app's
     * files directory) or empty when neither exists; the real database keeps no such file and
     * fills its tree by syncing with its server.
     */
    private static Object load(Context context) {
        File file = null;
        String path = System.getProperty(JSON_PROPERTY);
        if (path != null && !path.isEmpty()) {
            file = new File(path);
        } else if (context != null && context.getFilesDir() != null) {
            file = new File(context.getFilesDir(), JSON_FILE);
        }
        if (file == null || !file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return Values.parseJson(reader);
        } catch (Exception e) {
            throw new DatabaseException("Could not read the starting data " + file, e);
        }
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    private static Object nodeAt(Object node, List<String> path) {
        for (String part : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(part);
        }
        return node;
    }

    synchronized Object read(List<String> path) {
        return Values.copy(nodeAt(root, path));
    }

    // ---- writing ----

    /** Sets the node at path (null removes it) and sends the events that follow. */
    synchronized void write(List<String> path, Object node) {
        root = put(root, path, 0, node);
        changed();
    }

    /** Sets several nodes (paths relative to base) as one write. */
    synchronized void update(List<String> base, Map<List<String>, Object> nodes) {
        for (Map.Entry<List<String>, Object> e : nodes.entrySet()) {
            List<String> path = new ArrayList<>(base);
            path.addAll(e.getKey());
            root = put(root, path, 0, e.getValue());
        }
        changed();
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map;
        if (node instanceof Map) {
            map = (Map<String, Object>) node;
        } else {
            if (value == null) return node;
            map = new TreeMap<>(Values.KEY_ORDER);
        }
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Runs a transaction body on the current value and writes its result when it succeeds. */
    void transaction(final DatabaseReference ref, final Transaction.Handler handler) {
        // In this stub doTransaction runs exactly once, against the local value, while this lock
        // is held; the real library may call doTransaction several times, rerunning it whenever
        // the server's data differs from what it was given.
        DatabaseError error = null;
        boolean committed = false;
        Object after;
        synchronized (this) {
            List<String> path = ref.path;
            MutableData data = new MutableData(Values.copy(nodeAt(root, path)));
            try {
                Transaction.Result result = handler.doTransaction(data);
                if (result != null && result.isSuccess()) {
                    MutableData out = result.data() != null ? result.data() : data;
                    write(path, Values.copy(out.currentNode()));
                    committed = true;
                }
            } catch (Throwable e) {
                Log.e(TAG, "Caught exception in transaction doTransaction()", e);
                error = DatabaseError.fromException(e);
            }
            after = Values.copy(nodeAt(root, path));
        }
        final DatabaseError finalError = error;
        final boolean finalCommitted = committed;
        final DataSnapshot snapshot = error == null ? new DataSnapshot(ref, after) : null;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(finalError, finalCommitted, snapshot);
            }
        });
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        boolean active = true;
        Object lastValue;
        Map<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration r = new Registration(query, listener, null, once);
        r.lastValue = view(query);
        if (!once) registrations.add(r);
        sendValue(r, r.lastValue);
        if (once) r.active = false;
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration r = new Registration(query, null, listener, false);
        registrations.add(r);
        Map<String, Object> children = childrenView(query);
        sendChildEvents(r, new LinkedHashMap<String, Object>(), children);
        r.lastChildren = children;
    }

    synchronized void removeListener(Query query, Object listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if (r.listener() == listener && r.query.path.equals(query.path)
                    && (query.spec.isDefault() || r.query.spec.equals(query.spec))) {
                r.active = false;
                it.remove();
            }
        }
    }

    /** The value a query sees: the whole node, or its selected children in order. */
    private Object view(Query query) {
        Object node = nodeAt(root, query.path);
        if (query.spec.isDefault()) return Values.copy(node);
        Map<String, Object> children = query.spec.select(node);
        return children.isEmpty() ? null : children;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> childrenView(Query query) {
        Object node = nodeAt(root, query.path);
        if (query.spec.isDefault()) {
            Map<String, Object> out = new LinkedHashMap<>();
            if (node instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                    out.put(e.getKey(), Values.copy(e.getValue()));
                }
            }
            return out;
        }
        return query.spec.select(node);
    }

    private void changed() {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.valueListener != null) {
                Object now = view(r.query);
                if (!Values.deepEquals(now, r.lastValue)) {
                    r.lastValue = now;
                    sendValue(r, now);
                }
            } else {
                Map<String, Object> now = childrenView(r.query);
                sendChildEvents(r, r.lastChildren, now);
                r.lastChildren = now;
            }
        }
    }

    private void sendValue(final Registration r, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), value);
        post(new Runnable() {
            @Override
            public void run() {
                if (r.active || r.once) r.valueListener.onDataChange(snapshot);
            }
        });
    }

    /** Removed, added, moved, then changed children, as the database reports them. */
    private void sendChildEvents(final Registration r, Map<String, Object> before, Map<String, Object> after) {
        final DatabaseReference ref = r.query.getRef();
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) r.childListener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        List<String> keptBefore = new ArrayList<>();
        for (String key : before.keySet()) if (after.containsKey(key)) keptBefore.add(key);
        List<String> keptAfter = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> e : after.entrySet()) {
            if (!before.containsKey(e.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                final String prev = previous;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) r.childListener.onChildAdded(snapshot, prev);
                    }
                });
            } else {
                keptAfter.add(e.getKey());
            }
            previous = e.getKey();
        }
        List<String> order = new ArrayList<>(after.keySet());
        // Only a changed child can change place; the others keep their order among themselves.
        for (int i = 0; i < keptAfter.size(); i++) {
            String key = keptAfter.get(i);
            if (Values.deepEquals(before.get(key), after.get(key))) continue;
            int beforeIndex = keptBefore.indexOf(key);
            String beforePrev = beforeIndex > 0 ? keptBefore.get(beforeIndex - 1) : null;
            String afterPrev = i > 0 ? keptAfter.get(i - 1) : null;
            if (beforePrev == null ? afterPrev != null : !beforePrev.equals(afterPrev)) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(key), after.get(key));
                int at = order.indexOf(key);
                final String prev = at > 0 ? order.get(at - 1) : null;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) r.childListener.onChildMoved(snapshot, prev);
                    }
                });
            }
        }
        for (String key : keptAfter) {
            if (!Values.deepEquals(before.get(key), after.get(key))) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(key), after.get(key));
                int at = order.indexOf(key);
                final String prev = at > 0 ? order.get(at - 1) : null;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) r.childListener.onChildChanged(snapshot, prev);
                    }
                });
            }
        }
    }

    /** Events run on the main looper, in the order they were made. */
    void post(Runnable event) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            event.run();
            return;
        }
        if (mainHandler == null) mainHandler = new Handler(main);
        mainHandler.post(event);
    }

    // ---- push keys ----

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private long lastPushTime;
    private final int[] lastRandom = new int[12];

    /** 20 characters: 8 of time, so later keys sort after earlier ones, and 12 random ones. */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now <= lastPushTime;
        if (sameTime) {
            now = lastPushTime;
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i < 0) {
                now = ++lastPushTime;
            } else {
                lastRandom[i]++;
            }
        } else {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        lastPushTime = now;
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }
}
