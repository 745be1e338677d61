// Stand-in for the Realm Java library: the store as a migration sees it.
package io.realm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(Store store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public RealmSchema getSchema() {
        checkOpen();
        return new RealmSchema(store.classNames());
    }
}
