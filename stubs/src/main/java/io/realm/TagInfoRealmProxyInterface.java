// Stand-in for the Realm Java library: the accessor interface Realm makes for the model class
// TagInfo (its realmGet$/realmSet$ field accessors), here as a plain interface.
package io.realm;

public interface TagInfoRealmProxyInterface {
    String realmGet$b();
    void realmSet$b(String value);
    String realmGet$br();
    void realmSet$br(String value);
    String realmGet$e();
    void realmSet$e(String value);
    String realmGet$ea();
    void realmSet$ea(String value);
    String realmGet$ee();
    void realmSet$ee(String value);
    String realmGet$ei();
    void realmSet$ei(String value);
    String realmGet$el();
    void realmSet$el(String value);
    String realmGet$em();
    void realmSet$em(String value);
    String realmGet$eps();
    void realmSet$eps(String value);
    String realmGet$et();
    void realmSet$et(String value);
    String realmGet$ev();
    void realmSet$ev(String value);
    String realmGet$ey();
    void realmSet$ey(String value);
    String realmGet$h();
    void realmSet$h(String value);
    String realmGet$i();
    void realmSet$i(String value);
    String realmGet$it();
    void realmSet$it(String value);
    String realmGet$nv();
    void realmSet$nv(String value);
    String realmGet$ps();
    void realmSet$ps(String value);
    String realmGet$s();
    void realmSet$s(String value);
    String realmGet$sh();
    void realmSet$sh(String value);
}
