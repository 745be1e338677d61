// Stand-in for the Realm Java library: the accessor interface Realm makes for the model class
// ItemState (its realmGet$/realmSet$ field accessors), here as a plain interface.
package io.realm;

public interface ItemStateRealmProxyInterface {
    String realmGet$program_time();
    void realmSet$program_time(String value);
    String realmGet$subject_time();
    void realmSet$subject_time(String value);
    String realmGet$category_time();
    void realmSet$category_time(String value);
    String realmGet$key();
    void realmSet$key(String value);
    long realmGet$time();
    void realmSet$time(long value);
    boolean realmGet$isOpened();
    void realmSet$isOpened(boolean value);
    boolean realmGet$isFavorited();
    void realmSet$isFavorited(boolean value);
    boolean realmGet$isDownloaded();
    void realmSet$isDownloaded(boolean value);
}
