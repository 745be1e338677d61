// Stand-in for the Firebase Realtime Database library: the data a transaction reads and changes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MutableData {
    /** Holds the transaction's whole value, shared by this data and its children. */
    private static final class Holder {
        Object root;
    }

    private final Holder holder;
    private final List<String> path;

    MutableData(Object root) {
        this.holder = new Holder();
        this.holder.root = root;
        this.path = Collections.emptyList();
    }

    private MutableData(Holder holder, List<String> path) {
        this.holder = holder;
        this.path = path;
    }

    Object currentNode() {
        return node();
    }

    @SuppressWarnings("unchecked")
    private Object node() {
        Object node = holder.root;
        for (String part : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(part);
        }
        return node;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Object getValue() {
        return Values.toPlain(node());
    }

    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.convert(Values.toPlain(node()), valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) BeanMapper.convert(Values.toPlain(node()), t.type());
    }

    public void setValue(Object value) {
        holder.root = put(holder.root, 0, Values.toNode(value));
    }

    @SuppressWarnings("unchecked")
    private Object put(Object node, int index, Object value) {
        if (index == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>(Values.KEY_ORDER);
        Object child = put(map.get(path.get(index)), index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    public MutableData child(String path) {
        List<String> p = new ArrayList<>(this.path);
        p.addAll(DatabaseReference.split(path));
        return new MutableData(holder, p);
    }

    public boolean hasChild(String path) {
        return child(path).node() != null;
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    @SuppressWarnings("unchecked")
    public long getChildrenCount() {
        Object node = node();
        return node instanceof Map ? ((Map<String, Object>) node).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public Iterable<MutableData> getChildren() {
        Object node = node();
        List<MutableData> children = new ArrayList<>();
        if (node instanceof Map) {
            for (String key : ((Map<String, Object>) node).keySet()) {
                List<String> p = new ArrayList<>(path);
                p.add(key);
                children.add(new MutableData(holder, p));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "MutableData { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
