// Stand-in for the Realm Java library: the objects a query finds. It reads the store on each
// access, so it follows later writes as Realm's live results do.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<RealmQuery.Condition> conditions;

    RealmResults(Realm realm, Class<E> clazz, List<RealmQuery.Condition> conditions) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
    }

    private List<E> current() {
        realm.checkOpen();
        return realm.store.find(clazz, conditions);
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    public E first() {
        List<E> list = current();
        if (list.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return list.get(0);
    }

    public E last() {
        List<E> list = current();
        if (list.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return list.get(list.size() - 1);
    }

    /** Deletes every match from the store; needs a write transaction. True when any was deleted. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.checkInTransaction();
        List<E> list = current();
        for (E object : list) realm.store.remove((RealmModel) object);
        return !list.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        realm.store.checkInTransaction();
        List<E> list = current();
        if (list.isEmpty()) return false;
        realm.store.remove((RealmModel) list.get(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        realm.store.checkInTransaction();
        List<E> list = current();
        if (list.isEmpty()) return false;
        realm.store.remove((RealmModel) list.get(list.size() - 1));
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public RealmQuery<E> where() {
        // Starts a fresh query over all stored objects of the class and drops this result's
        // conditions, unlike Realm, whose RealmResults.where() narrows the query to the objects
        // already in these results.
        return realm.where((Class) clazz);
    }
}
