// Stand-in for the Realm Java library (internal): one in-memory store per configuration name,
// holding the managed copies of the objects written to it, with one writer at a time.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();

    long version;
    private final Map<Class<?>, List<RealmModel>> objects = new LinkedHashMap<>();
    /** Unmanaged-to-managed copies made in the running transaction, so shared links stay shared. */
    private Map<Object, RealmModel> copies;
    private Map<Class<?>, List<RealmModel>> before;
    private final ReentrantLock writeLock = new ReentrantLock();

    private Store(long version) {
        this.version = version;
    }

    /** Drops every store: a new application process starts with none. */
    static synchronized void reset() {
        STORES.clear();
    }

    /** The store the configuration names, made or migrated to its schema version. */
    static synchronized Store open(RealmConfiguration config) {
        Store store = STORES.get(config.getRealmFileName());
        long wanted = config.getSchemaVersion();
        if (store == null) {
            store = new Store(wanted);
            STORES.put(config.getRealmFileName(), store);
        } else if (store.version > wanted) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                    wanted, store.version));
        } else if (store.version < wanted) {
            if (config.getMigration() != null) {
                DynamicRealm realm = new DynamicRealm(store, config);
                realm.beginTransaction();
                config.getMigration().migrate(realm, store.version, wanted);
                realm.commitTransaction();
                realm.close();
            } else if (config.shouldDeleteRealmIfMigrationNeeded()) {
                store.objects.clear();
            } else {
                // An IllegalStateException here, unlike Realm, which throws
                // RealmMigrationNeededException.
                throw new IllegalStateException("Migration is required due to the schema version change from "
                        + store.version + " to " + wanted + ", and no migration is given.");
            }
            store.version = wanted;
        }
        return store;
    }

    // ---- transactions ----

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            before = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : objects.entrySet()) {
                before.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            copies = new IdentityHashMap<>();
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            before = null;
            copies = null;
        }
        writeLock.unlock();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            objects.clear();
            objects.putAll(before);
            before = null;
            copies = null;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- objects ----

    synchronized boolean contains(RealmModel object) {
        List<RealmModel> list = objects.get(object.getClass());
        if (list == null) return false;
        for (RealmModel o : list) if (o == object) return true;
        return false;
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> list = objects.get(object.getClass());
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return;
            }
        }
    }

    synchronized void clear(Class<?> type) {
        objects.remove(type);
    }

    synchronized Set<String> classNames() {
        Set<String> names = new LinkedHashSet<>();
        // Lists the classes that have had an object copied in and were not dropped since by
        // clear(), so RealmSchema.contains is false for a model class never stored, unlike Realm,
        // whose schema holds every model class.
        for (Class<?> c : objects.keySet()) names.add(c.getSimpleName());
        return names;
    }

    /** Stores a copy of the object (and of the unmanaged objects it links to) and returns it. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copyIn(E object) {
        checkInTransaction();
        if (object instanceof RealmObject && ((RealmObject) object).store == this && contains(object)) return object;
        RealmModel done = copies.get(object);
        if (done != null) return (E) done;
        E copy;
        try {
            Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            copy = (E) ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + object.getClass().getName()
                    + " must have a public constructor with no arguments", e);
        }
        copies.put(object, copy);
        try {
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m)) continue;
                    f.setAccessible(true);
                    Object value = f.get(object);
                    if (value instanceof RealmModel) value = copyIn((RealmModel) value);
                    f.set(copy, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        List<RealmModel> list = objects.get(copy.getClass());
        if (list == null) {
            list = new ArrayList<>();
            objects.put(copy.getClass(), list);
        }
        // Each copy is appended, so objects with equal key values can be stored twice; there is no
        // @PrimaryKey check, unlike Realm, which throws on a duplicate primary key.
        list.add(copy);
        if (copy instanceof RealmObject) ((RealmObject) copy).store = this;
        return copy;
    }

    /** The stored objects of the class that pass every test, in the order they were stored. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> find(Class<E> type, List<RealmQuery.Condition> conditions) {
        List<E> found = new ArrayList<>();
        List<RealmModel> list = objects.get(type);
        if (list == null) return found;
        for (RealmModel o : list) {
            boolean ok = true;
            for (RealmQuery.Condition c : conditions) {
                if (!c.test(o)) {
                    ok = false;
                    break;
                }
            }
            if (ok) found.add((E) o);
        }
        return found;
    }

    // ---- field access for queries ----

    /** The type of a field path such as "name" or "tt.b"; an unknown field fails as a query error. */
    static Class<?> fieldType(Class<?> type, String fieldPath) {
        Class<?> current = type;
        for (String part : fieldPath.split("\\.")) {
            Field f = field(current, part);
            if (f == null) {
                throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                        part, current.getSimpleName()));
            }
            current = f.getType();
        }
        return current;
    }

    /** Reads a field path through the class's realmGet$ accessors, else the fields themselves. */
    static Object read(Object object, String fieldPath) {
        Object current = object;
        for (String part : fieldPath.split("\\.")) {
            if (current == null) return null;
            try {
                Method getter = accessor(current.getClass(), part);
                if (getter != null) {
                    current = getter.invoke(current);
                } else {
                    Field f = field(current.getClass(), part);
                    f.setAccessible(true);
                    current = f.get(current);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read field " + part, e);
            }
        }
        return current;
    }

    private static Method accessor(Class<?> type, String name) {
        try {
            return type.getMethod("realmGet$" + name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
