// Stand-in for the Realm Java library: marks a class whose objects the Realm store keeps.
package io.realm;

public interface RealmModel {
}
