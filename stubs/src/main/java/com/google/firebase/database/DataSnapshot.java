// Stand-in for the Firebase Realtime Database library: an unchanging copy of the data at a
// location (or a query's selected children, in the query's order).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** String, Long, Double, Boolean, Map&lt;String, Object&gt; or List&lt;Object&gt;; null when absent. */
    public Object getValue() {
        return Values.toPlain(node);
    }

    public Object getValue(boolean useExportFormat) {
        return getValue();
    }

    /** The data mapped onto valueType by its public setters and fields; null when absent. */
    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.convert(Values.toPlain(node), valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) BeanMapper.convert(Values.toPlain(node), t.type());
    }

    public Object getPriority() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public DataSnapshot child(String path) {
        Object child = node;
        for (String part : DatabaseReference.split(path)) {
            child = child instanceof Map ? ((Map<String, Object>) child).get(part) : null;
        }
        return new DataSnapshot(ref.child(path), child);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    @SuppressWarnings("unchecked")
    public long getChildrenCount() {
        return node instanceof Map ? ((Map<String, Object>) node).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) return Collections.emptyList();
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
