// Stand-in for the Realm Java library: the accessor interface Realm makes for the model class
// UserAccount (its realmGet$/realmSet$ field accessors), here as a plain interface.
package io.realm;

public interface UserAccountRealmProxyInterface {
    String realmGet$accountType();
    void realmSet$accountType(String value);
    String realmGet$email();
    void realmSet$email(String value);
    String realmGet$image();
    void realmSet$image(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$objectId();
    void realmSet$objectId(String value);
}
