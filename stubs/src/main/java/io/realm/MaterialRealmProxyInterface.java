// Stand-in for the Realm Java library: the accessor interface Realm makes for the model class
// Material (its realmGet$/realmSet$ field accessors), here as a plain interface.
package io.realm;

public interface MaterialRealmProxyInterface {
    String realmGet$program_time();
    void realmSet$program_time(String value);
    String realmGet$subject_time();
    void realmSet$subject_time(String value);
    String realmGet$category_time();
    void realmSet$category_time(String value);
    String realmGet$key();
    void realmSet$key(String value);
    String realmGet$name();
    void realmSet$name(String value);
    long realmGet$updated();
    void realmSet$updated(long value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$link();
    void realmSet$link(String value);
    String realmGet$image();
    void realmSet$image(String value);
    int realmGet$downloads();
    void realmSet$downloads(int value);
    int realmGet$views();
    void realmSet$views(int value);
    int realmGet$favorites();
    void realmSet$favorites(int value);
}
