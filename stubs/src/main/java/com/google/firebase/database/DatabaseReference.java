// Stand-in for the Firebase Realtime Database library: a location in the in-process JSON tree,
// read through Query and written here.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, Collections.unmodifiableList(new ArrayList<>(path)), QuerySpec.DEFAULT);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null) return parts;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            parts.add(part);
        }
        return parts;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> p = new ArrayList<>(path);
        p.addAll(split(pathString));
        return new DatabaseReference(database, p);
    }

    /** A child under a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.repo().nextPushKey());
    }

    public Task<Void> setValue(Object value) {
        return write(Values.toNode(value), null);
    }

    /** Priorities are not kept; children sort by key unless a query orders them. */
    public Task<Void> setValue(Object value, Object priority) {
        return write(Values.toNode(value), null);
    }

    public void setValue(Object value, CompletionListener listener) {
        write(Values.toNode(value), listener);
    }

    public void setValue(Object value, Object priority, CompletionListener listener) {
        setValue(value, listener);
    }

    public Task<Void> removeValue() {
        return write(null, null);
    }

    public void removeValue(CompletionListener listener) {
        write(null, listener);
    }

    private Task<Void> write(Object node, final CompletionListener listener) {
        Repo repo = database.repo();
        repo.write(path, node);
        complete(repo, listener);
        // Returns a task that has already succeeded, because repo.write has changed the tree
        // before this line; in the library the task finishes only after the server acknowledges
        // the write.
        return Tasks.forResult(null);
    }

    private void complete(Repo repo, final CompletionListener listener) {
        if (listener != null) {
            repo.post(new Runnable() {
                @Override
                public void run() {
                    // The error passed here is always null in this stub, while the library can
                    // report a failed write, such as a permission error, through this callback.
                    listener.onComplete(null, DatabaseReference.this);
                }
            });
        }
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return update(update, null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        update(update, listener);
    }

    private Task<Void> update(Map<String, Object> update, CompletionListener listener) {
        if (update == null) throw new NullPointerException("Can't pass null for argument 'update' in updateChildren()");
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> p = split(e.getKey());
            if (p.isEmpty()) throw new DatabaseException("Path '" + e.getKey() + "' is not valid");
            nodes.put(p, Values.toNode(e.getValue()));
        }
        Repo repo = database.repo();
        repo.update(path, nodes);
        complete(repo, listener);
        return Tasks.forResult(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        runTransaction(handler, true);
    }

    public void runTransaction(Transaction.Handler handler, boolean fireLocalEvents) {
        if (handler == null) throw new NullPointerException("Can't pass null for argument 'handler' in runTransaction()");
        // fireLocalEvents is ignored in this stub; in the library it decides whether intermediate
        // transaction states raise local events.
        database.repo().transaction(this, handler);
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(FirebaseDatabase.URL);
        for (String part : path) s.append('/').append(part);
        return s.toString();
    }
}
