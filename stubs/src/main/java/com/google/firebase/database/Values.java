// Stand-in for the Firebase Realtime Database library (internal): the JSON tree's value rules.
// A node is null (absent), a String, a Long, a Double, a Boolean or a Map of child name to node.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    private Values() {
    }

    /** Child names in the database's order: 32-bit integer names first, by value, then the rest. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                int c = Integer.compare(ia, ib);
                return c != 0 ? c : Integer.compare(a.length(), b.length());
            }
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }
    };

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        try {
            long v = Long.parseLong(key);
            if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) return null;
            if (!String.valueOf(v).equals(key)) return null;
            return (int) v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Order of values for orderByChild / orderByValue: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 3:
                return compareNumbers((Number) a, (Number) b);
            case 4:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Long && b instanceof Long) return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return ((Boolean) v) ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** A tree node from any value the callers write: POJOs, maps, lists, numbers, strings. */
    static Object toNode(Object value) {
        Object node = BeanMapper.serialize(value);
        return normalize(node, System.currentTimeMillis());
    }

    @SuppressWarnings("unchecked")
    private static Object normalize(Object v, long now) {
        if (v == null) return null;
        if (v instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) v;
            // In this stub the TIMESTAMP placeholder becomes this device's clock, read once per
            // toNode call, so every placeholder in one write gets the same number; the real
            // database puts the server's write time there instead.
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return now;
            Map<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : map.entrySet()) {
                checkKey(e.getKey());
                Object child = normalize(e.getValue(), now);
                if (child != null) out.put(e.getKey(), child);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float || v instanceof Double) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
        if (v instanceof Long || v instanceof String || v instanceof Boolean) return v;
        throw new DatabaseException("Invalid value of type " + v.getClass().getName());
    }

    static void checkKey(String key) {
        if (key == null || key.isEmpty() || key.matches(".*[.#$\\[\\]/].*") && !key.equals(".sv")) {
            throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
    }

    /** Deep copy of a node (maps are copied, leaves are immutable). */
    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static boolean deepEquals(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof Map && b instanceof Map) {
            Map<String, Object> ma = (Map<String, Object>) a;
            Map<String, Object> mb = (Map<String, Object>) b;
            if (ma.size() != mb.size()) return false;
            for (Map.Entry<String, Object> e : ma.entrySet()) {
                if (!mb.containsKey(e.getKey()) || !deepEquals(e.getValue(), mb.get(e.getKey()))) return false;
            }
            return true;
        }
        return a.equals(b);
    }

    /**
     * The value as callers read it from getValue(): maps stay maps unless every child name is an
     * index 0..n, in which case the node reads as a List (missing indexes are null).
     */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        int max = -1;
        boolean allIndexes = true;
        for (String key : map.keySet()) {
            Integer index = asInt(key);
            if (index == null || index < 0) {
                allIndexes = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (allIndexes && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    /** Reads a JSON document as a tree node. */
    static Object parseJson(Reader reader) {
        JsonElement element = new JsonParser().parse(reader);
        return fromJson(element);
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                Object child = fromJson(e.getValue());
                if (child != null) out.put(e.getKey(), child);
            }
            return out.isEmpty() ? null : out;
        }
        if (element.isJsonArray()) {
            JsonArray array = (JsonArray) element;
            Map<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) out.put(String.valueOf(i), child);
            }
            return out.isEmpty() ? null : out;
        }
        JsonPrimitive p = (JsonPrimitive) element;
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String text = p.getAsString();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return normalize(Double.parseDouble(text), 0L);
        }
    }
}
