// Stand-in for the Realm Java library: the accessor interface Realm makes for the model class
// Transcript (its realmGet$/realmSet$ field accessors), here as a plain interface.
// The link to TagInfo reads as RealmModel here (the stubs cannot name the model class), so
// only its getter is declared.
package io.realm;

public interface TranscriptRealmProxyInterface {
    String realmGet$ai();
    void realmSet$ai(String value);
    String realmGet$bi();
    void realmSet$bi(String value);
    String realmGet$hi();
    void realmSet$hi(String value);
    String realmGet$hsi();
    void realmSet$hsi(String value);
    String realmGet$s();
    void realmSet$s(String value);
    RealmModel realmGet$tt();
}
