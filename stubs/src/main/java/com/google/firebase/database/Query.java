// Stand-in for the Firebase Realtime Database library: a location with an optional ordering,
// range and limit, read through listeners.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final QuerySpec spec;

    Query(FirebaseDatabase database, List<String> path, QuerySpec spec) {
        this.database = database;
        this.path = path;
        this.spec = spec;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.repo().addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.repo().addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.repo().addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.repo().removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.repo().removeListener(this, listener);
    }

    /** All data is held in process, so it is always in step. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String path) {
        // Any path that starts with '$' is refused here with a single message; the library refuses
        // '$key', '$value' and '$priority' with messages that point to the matching order call.
        if (path == null || path.isEmpty() || path.startsWith("$")) {
            throw new IllegalArgumentException("Invalid path for orderByChild: " + path);
        }
        QuerySpec s = withOrder("orderByChild");
        s.orderBy = QuerySpec.ORDER_CHILD;
        s.orderChild = path;
        return new Query(database, this.path, s);
    }

    public Query orderByKey() {
        QuerySpec s = withOrder("orderByKey");
        s.orderBy = QuerySpec.ORDER_KEY;
        return new Query(database, path, s);
    }

    private QuerySpec withOrder(String call) {
        if (spec.orderBy != QuerySpec.ORDER_DEFAULT) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls! (" + call + ")");
        }
        return spec.copy();
    }

    public Query endAt(String value) {
        return end(value, null);
    }

    public Query endAt(String value, String key) {
        return end(value, key);
    }

    public Query endAt(double value) {
        return end(value, null);
    }

    public Query endAt(double value, String key) {
        return end(value, key);
    }

    public Query equalTo(String value) {
        return equal(value, null);
    }

    private Query end(Object value, String key) {
        if (spec.hasEnd) throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        checkBound(value, key);
        QuerySpec s = spec.copy();
        s.hasEnd = true;
        s.endValue = value;
        s.endKey = key;
        return new Query(database, path, s);
    }

    private Query equal(Object value, String key) {
        if (spec.hasStart || spec.hasEnd) {
            throw new IllegalArgumentException("Can't call equalTo() and startAt()/endAt() together");
        }
        checkBound(value, key);
        QuerySpec s = spec.copy();
        s.hasStart = true;
        s.startValue = value;
        s.startKey = key;
        s.hasEnd = true;
        s.endValue = value;
        s.endKey = key;
        return new Query(database, path, s);
    }

    private void checkBound(Object value, String key) {
        if (spec.orderBy == QuerySpec.ORDER_KEY) {
            if (!(value instanceof String)) {
                throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or "
                        + "equalTo(String value) in combination with orderByKey(). Other type of values or "
                        + "using the version with 2 parameters is not supported");
            }
            if (key != null) {
                throw new IllegalArgumentException("When using orderByKey(), only one parameter is allowed");
            }
        }
    }

    public Query limitToFirst(int limit) {
        return limit(limit, false);
    }

    public Query limitToLast(int limit) {
        return limit(limit, true);
    }

    private Query limit(int limit, boolean last) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (spec.limit > 0) throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        QuerySpec s = spec.copy();
        s.limit = limit;
        s.limitLast = last;
        return new Query(database, path, s);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
