// Stand-in for the Realm Java library: base class of stored model classes. An object made with
// new is unmanaged; copyToRealm stores a managed copy, which queries then find.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object when it is managed; null when unmanaged. */
    transient Store store;

    public boolean isManaged() {
        return store != null;
    }

    /** An unmanaged object is always valid; a managed one until it is deleted (it stays managed). */
    public boolean isValid() {
        return store == null || store.contains(this);
    }

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
