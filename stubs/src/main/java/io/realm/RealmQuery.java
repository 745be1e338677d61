// Stand-in for the Realm Java library: field tests over the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    /** One test a stored object must pass. */
    interface Condition {
        boolean test(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> equal(final String fieldName, final Object value, final boolean equal) {
        realm.checkOpen();
        // Only checks that the field path exists and does not match the value's type against the
        // field's, so a String value on an int field never matches, unlike Realm, which throws
        // IllegalArgumentException on the type mismatch.
        Store.fieldType(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean test(Object object) {
                return same(Store.read(object, fieldName), value) == equal;
            }
        });
        return this;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float)) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, false);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, clazz, new ArrayList<>(conditions));
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> found = realm.store.find(clazz, conditions);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return realm.store.find(clazz, conditions).size();
    }
}
