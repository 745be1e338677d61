// Stand-in for the Firebase Realtime Database library (internal): maps between the tree's values
// and the caller's classes by bean properties (public getters/setters and fields).
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BeanMapper {

    private BeanMapper() {
    }

    // ---- writing: caller objects to plain maps / leaves ----

    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        // A Character becomes a one-letter String here, whereas the library throws a
        // DatabaseException saying characters are not supported.
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue()));
            }
            return out;
        }
        if (value instanceof Collection) {
            // A Collection is written as a map keyed "0", "1", ... in iteration order, whereas the
            // library's mapper turns it into a List.
            Map<String, Object> out = new LinkedHashMap<>();
            int i = 0;
            for (Object item : (Collection<?>) value) out.put(String.valueOf(i++), serialize(item));
            return out;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        return serializeBean(value);
    }

    private static Map<String, Object> serializeBean(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> type = bean.getClass();
        try {
            for (Method m : type.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                        || m.getDeclaringClass() == Object.class || m.isAnnotationPresent(Exclude.class)
                        || m.getReturnType() == void.class) {
                    continue;
                }
                String name = m.getName();
                String property;
                if (name.startsWith("get") && name.length() > 3) {
                    property = propertyName(name.substring(3));
                } else if (name.startsWith("is") && name.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                    property = propertyName(name.substring(2));
                } else {
                    continue;
                }
                if (isExcludedField(type, property)) continue;
                out.put(property, serialize(m.invoke(bean)));
            }
            for (Field f : type.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class) || out.containsKey(f.getName())) {
                    continue;
                }
                out.put(f.getName(), serialize(f.get(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize object of type " + type.getName(), e);
        }
        return out;
    }

    private static boolean isExcludedField(Class<?> type, String property) {
        Field f = findField(type, property);
        return f != null && f.isAnnotationPresent(Exclude.class);
    }

    /** "URLText" -> "urltext", "Category_time" -> "category_time": the leading capitals are lowered. */
    private static String propertyName(String accessorSuffix) {
        char[] chars = accessorSuffix.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- reading: plain values to caller types ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object plain, Class<T> type) {
        return (T) convert(plain, (Type) type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object plain, Type type) {
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return convert(plain, upper.length > 0 ? upper[0] : Object.class);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (plain == null) return null;
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> e : asMap(plain, type).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            if (List.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw)) {
                List<Object> out = new ArrayList<>();
                for (Object item : asList(plain, type)) out.add(convert(item, p.getActualTypeArguments()[0]));
                return out;
            }
            return convert(plain, raw);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (!(type instanceof Class)) {
            return plain;
        }
        Class<?> c = (Class<?>) type;
        if (plain == null) {
            return c.isPrimitive() ? primitiveDefault(c) : null;
        }
        if (c == Object.class) return plain;
        if (c == String.class) {
            if (plain instanceof Map || plain instanceof List) throw failed(plain, c);
            // Any value that is not a Map or List is turned into a String by toString, so 5L reads
            // as "5", whereas the library throws when a non-String value is read as a String.
            return plain.toString();
        }
        if (c == Boolean.class || c == boolean.class) {
            if (plain instanceof Boolean) return plain;
            throw failed(plain, c);
        }
        if (c == Long.class || c == long.class) return number(plain, c).longValue();
        if (c == Integer.class || c == int.class) return number(plain, c).intValue();
        if (c == Double.class || c == double.class) return number(plain, c).doubleValue();
        if (c == Float.class || c == float.class) return number(plain, c).floatValue();
        if (c == Short.class || c == short.class) return number(plain, c).shortValue();
        if (c == Byte.class || c == byte.class) return number(plain, c).byteValue();
        if (c.isEnum()) {
            if (!(plain instanceof String)) throw failed(plain, c);
            return Enum.valueOf((Class) c, (String) plain);
        }
        if (Map.class.isAssignableFrom(c)) return new HashMap<>(asMap(plain, c));
        if (List.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c)) return asList(plain, c);
        if (c.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        return toBean(asMap(plain, c), c);
    }

    /**
     * Strings are parsed here ("42" gives 42L, "1.5" gives 1.5), and the narrowing calls above
     * wrap out-of-range values silently (3000000000L read as int gives -1294967296), unlike the
     * library, which rejects strings for numeric targets and throws for values outside an int's
     * range.
     */
    private static Number number(Object plain, Class<?> c) {
        if (plain instanceof Number) return (Number) plain;
        if (plain instanceof String) {
            try {
                String s = (String) plain;
                if (s.matches("-?\\d+")) return Long.parseLong(s);
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw failed(plain, c);
            }
        }
        throw failed(plain, c);
    }

    private static Object primitiveDefault(Class<?> c) {
        if (c == boolean.class) return false;
        if (c == char.class) return '\0';
        return Array.get(Array.newInstance(c, 1), 0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object plain, Type target) {
        if (plain instanceof Map) return (Map<String, Object>) plain;
        if (plain instanceof List) {
            Map<String, Object> out = new LinkedHashMap<>();
            List<Object> list = (List<Object>) plain;
            for (int i = 0; i < list.size(); i++) if (list.get(i) != null) out.put(String.valueOf(i), list.get(i));
            return out;
        }
        throw failed(plain, target);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object plain, Type target) {
        if (plain instanceof List) return new ArrayList<>((List<Object>) plain);
        if (plain instanceof Map) return new ArrayList<>(((Map<String, Object>) plain).values());
        throw failed(plain, target);
    }

    private static DatabaseException failed(Object plain, Type target) {
        return new DatabaseException("Failed to convert value of type " + plain.getClass().getName()
                + " to " + target.getTypeName());
    }

    private static Object toBean(Map<String, Object> values, Class<?> type) {
        Object bean;
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            setProperty(bean, type, e.getKey(), e.getValue());
        }
        return bean;
    }

    /** A property is set through its public setter, else its field; names unknown to the class are skipped. */
    private static void setProperty(Object bean, Class<?> type, String property, Object plain) {
        try {
            for (Method m : type.getMethods()) {
                String name = m.getName();
                if (name.length() > 3 && name.startsWith("set") && m.getParameterTypes().length == 1
                        && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)
                        && name.substring(3).equalsIgnoreCase(property)) {
                    m.invoke(bean, convert(plain, m.getGenericParameterTypes()[0]));
                    return;
                }
            }
            Field f = findField(type, property);
            if (f != null && !Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                    && !f.isAnnotationPresent(Exclude.class)) {
                // A private or protected field is made accessible and set here, whereas the
                // library's mapper only sets public fields and public setters.
                f.setAccessible(true);
                f.set(bean, convert(plain, f.getGenericType()));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not set property " + property + " of " + type.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
