// Stand-in for the Firebase Realtime Database library (internal): a query's ordering, range and
// limit, and how it picks and orders the children of a node.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class QuerySpec {
    static final int ORDER_DEFAULT = 0;
    static final int ORDER_KEY = 1;
    static final int ORDER_CHILD = 2;
    static final int ORDER_VALUE = 3;
    static final int ORDER_PRIORITY = 4;

    static final QuerySpec DEFAULT = new QuerySpec();

    int orderBy = ORDER_DEFAULT;
    String orderChild;
    boolean hasStart;
    Object startValue;
    String startKey;
    boolean hasEnd;
    Object endValue;
    String endKey;
    int limit;
    boolean limitLast;

    QuerySpec copy() {
        QuerySpec s = new QuerySpec();
        s.orderBy = orderBy;
        s.orderChild = orderChild;
        s.hasStart = hasStart;
        s.startValue = startValue;
        s.startKey = startKey;
        s.hasEnd = hasEnd;
        s.endValue = endValue;
        s.endKey = endKey;
        s.limit = limit;
        s.limitLast = limitLast;
        return s;
    }

    boolean isDefault() {
        return orderBy == ORDER_DEFAULT && !hasStart && !hasEnd && limit == 0;
    }

    /** The children of node this query selects, in its order; an empty map when none. */
    @SuppressWarnings("unchecked")
    Map<String, Object> select(Object node) {
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        if (node instanceof Map) {
            entries.addAll(((Map<String, Object>) node).entrySet());
        }
        Comparator<Map.Entry<String, Object>> order = new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                if (usesKeyOrder()) return Values.KEY_ORDER.compare(a.getKey(), b.getKey());
                int c = Values.compareValues(indexValue(a.getValue()), indexValue(b.getValue()));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            }
        };
        Collections.sort(entries, order);
        List<Map.Entry<String, Object>> picked = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            if (hasStart && compareToBound(e, startValue, startKey, false) < 0) continue;
            if (hasEnd && compareToBound(e, endValue, endKey, true) > 0) continue;
            picked.add(e);
        }
        if (limit > 0 && picked.size() > limit) {
            picked = limitLast ? picked.subList(picked.size() - limit, picked.size()) : picked.subList(0, limit);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : picked) out.put(e.getKey(), Values.copy(e.getValue()));
        return out;
    }

    private boolean usesKeyOrder() {
        // With no orderBy call this stub sorts by key, unlike the library, whose default order is
        // by priority; because priorities are not kept, a range without orderBy compares keys with
        // the bound's string form, so endAt(5.0) keeps only keys up to "5.0".
        return orderBy == ORDER_KEY || orderBy == ORDER_DEFAULT;
    }

    /** Where an entry lies against a range bound: below (<0), on (0) or above (>0). */
    private int compareToBound(Map.Entry<String, Object> e, Object value, String key, boolean isEnd) {
        if (usesKeyOrder()) {
            if (value == null) return 0;
            return Values.KEY_ORDER.compare(e.getKey(), String.valueOf(value));
        }
        int c = Values.compareValues(indexValue(e.getValue()), value);
        if (c != 0 || key == null) return c;
        return Values.KEY_ORDER.compare(e.getKey(), key);
    }

    @SuppressWarnings("unchecked")
    private Object indexValue(Object child) {
        switch (orderBy) {
            case ORDER_CHILD:
                Object node = child;
                for (String part : orderChild.split("/")) {
                    if (part.isEmpty()) continue;
                    if (!(node instanceof Map)) return null;
                    node = ((Map<String, Object>) node).get(part);
                }
                return node instanceof Map ? MAP_MARK : node;
            case ORDER_VALUE:
                return child instanceof Map ? MAP_MARK : child;
            default:
                return null;
        }
    }

    /** Objects sort after every leaf and equal to each other. */
    private static final Object MAP_MARK = new Object();

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuerySpec)) return false;
        QuerySpec s = (QuerySpec) o;
        return orderBy == s.orderBy && Objects.equals(orderChild, s.orderChild)
                && hasStart == s.hasStart && Objects.equals(startValue, s.startValue)
                && Objects.equals(startKey, s.startKey) && hasEnd == s.hasEnd
                && Objects.equals(endValue, s.endValue) && Objects.equals(endKey, s.endKey)
                && limit == s.limit && limitLast == s.limitLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderBy, orderChild, startValue, startKey, endValue, endKey, limit, limitLast);
    }
}
