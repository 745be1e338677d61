// Stand-in for the Realm Java library: the classes a store holds.
package io.realm;

import java.util.Set;

public class RealmSchema {
    private final Set<String> classNames;

    RealmSchema(Set<String> classNames) {
        this.classNames = classNames;
    }

    /** True when the store holds objects of the class with this simple name. */
    public boolean contains(String className) {
        return classNames.contains(className);
    }
}
