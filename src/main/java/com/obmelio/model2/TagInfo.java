/*
 * Stores nineteen independent String values, each under a one- or two-letter name, as a
 * Realm-stored object that Transcript links to through its tt field. Each public getter and setter
 * delegates to the matching realmGet$ or realmSet$ method, and only those methods read or write
 * the fields. No value is parsed, checked or related to another. Every field starts null on a new
 * instance and holds whatever string was last set.
 */
package com.obmelio.model2;

import io.realm.RealmObject;
import io.realm.TagInfoRealmProxyInterface;

/**
 * Realm builds instances through the public no-argument constructor, which leaves all nineteen
 * fields null. The field declarations and the accessors below are in different orders, and nothing
 * here depends on either order.
 */
public class TagInfo extends RealmObject implements TagInfoRealmProxyInterface {

    // Transcript Tag Objects
    private String e, ea, ee, ei, el, ps, b,
            i, s, it, em, br, sh, eps, et,
            ey, h, ev, nv;

    // Transcript Tag Info Constructor
    public TagInfo() {
    }

    // Transcript Tag Getter Methods
    public String getB() {
        // Each getter returns null until its setter has been called, so callers must expect null
        // for any value that was never set.
        return realmGet$b();
    }

    public String getBr() {
        return realmGet$br();
    }

    public String getE() {
        return realmGet$e();
    }

    public String getEa() {
        return realmGet$ea();
    }

    public String getEe() {
        return realmGet$ee();
    }

    public String getEi() {
        return realmGet$ei();
    }

    public String getEl() {
        return realmGet$el();
    }

    public String getEm() {
        return realmGet$em();
    }

    public String getEps() {
        return realmGet$eps();
    }

    public String getEt() {
        return realmGet$et();
    }

    public String getEv() {
        return realmGet$ev();
    }

    public String getEy() {
        return realmGet$ey();
    }

    public String getH() {
        return realmGet$h();
    }

    public String getI() {
        return realmGet$i();
    }

    public String getIt() {
        return realmGet$it();
    }

    public String getNv() {
        return realmGet$nv();
    }

    public String getPs() {
        return realmGet$ps();
    }

    public String getS() {
        return realmGet$s();
    }

    public String getSh() {
        return realmGet$sh();
    }

    // Transcript Tag Setter Methods
    public void setB(String b) {
        // Setters store the reference as given, including null or an empty string, and setting one
        // field never changes another.
        realmSet$b(b);
    }

    public void setBr(String br) {
        realmSet$br(br);
    }

    public void setE(String e) {
        realmSet$e(e);
    }

    public void setEa(String ea) {
        realmSet$ea(ea);
    }

    public void setEe(String ee) {
        realmSet$ee(ee);
    }

    public void setEi(String ei) {
        realmSet$ei(ei);
    }

    public void setEl(String el) {
        realmSet$el(el);
    }

    public void setEm(String em) {
        realmSet$em(em);
    }

    public void setEps(String eps) {
        realmSet$eps(eps);
    }

    public void setEt(String et) {
        realmSet$et(et);
    }

    public void setEv(String ev) {
        realmSet$ev(ev);
    }

    public void setEy(String ey) {
        realmSet$ey(ey);
    }

    public void setH(String h) {
        realmSet$h(h);
    }

    public void setI(String i) {
        realmSet$i(i);
    }

    public void setIt(String it) {
        realmSet$it(it);
    }

    public void setNv(String nv) {
        realmSet$nv(nv);
    }

    public void setPs(String ps) {
        realmSet$ps(ps);
    }

    public void setS(String s) {
        realmSet$s(s);
    }

    public void setSh(String sh) {
        realmSet$sh(sh);
    }

    /**
     * Every realmGet$ below returns its field and every realmSet$ assigns it. These are the only
     * places the fields are read or written, so a managed proxy that overrides them sees all
     * access.
     */
    @Override
    public String realmGet$b() {
        return this.b;
    }

    public void realmSet$b(String b) {
        this.b = b;
    }

    @Override
    public String realmGet$br() {
        return this.br;
    }

    public void realmSet$br(String br) {
        this.br = br;
    }

    @Override
    public String realmGet$e() {
        return this.e;
    }

    public void realmSet$e(String e) {
        this.e = e;
    }

    @Override
    public String realmGet$ea() {
        return this.ea;
    }

    public void realmSet$ea(String ea) {
        this.ea = ea;
    }

    @Override
    public String realmGet$ee() {
        return this.ee;
    }

    public void realmSet$ee(String ee) {
        this.ee = ee;
    }

    @Override
    public String realmGet$ei() {
        return this.ei;
    }

    public void realmSet$ei(String ei) {
        this.ei = ei;
    }

    @Override
    public String realmGet$el() {
        return this.el;
    }

    public void realmSet$el(String el) {
        this.el = el;
    }

    @Override
    public String realmGet$em() {
        return this.em;
    }

    public void realmSet$em(String em) {
        this.em = em;
    }

    @Override
    public String realmGet$eps() {
        return this.eps;
    }

    public void realmSet$eps(String eps) {
        this.eps = eps;
    }

    @Override
    public String realmGet$et() {
        return this.et;
    }

    public void realmSet$et(String et) {
        this.et = et;
    }

    @Override
    public String realmGet$ev() {
        return this.ev;
    }

    public void realmSet$ev(String ev) {
        this.ev = ev;
    }

    @Override
    public String realmGet$ey() {
        return this.ey;
    }

    public void realmSet$ey(String ey) {
        this.ey = ey;
    }

    @Override
    public String realmGet$h() {
        return this.h;
    }

    public void realmSet$h(String h) {
        this.h = h;
    }

    @Override
    public String realmGet$i() {
        return this.i;
    }

    public void realmSet$i(String i) {
        this.i = i;
    }

    @Override
    public String realmGet$it() {
        return this.it;
    }

    public void realmSet$it(String it) {
        this.it = it;
    }

    @Override
    public String realmGet$nv() {
        return this.nv;
    }

    public void realmSet$nv(String nv) {
        this.nv = nv;
    }

    @Override
    public String realmGet$ps() {
        return this.ps;
    }

    public void realmSet$ps(String ps) {
        this.ps = ps;
    }

    /**
     * This s is a separate field from the s on Transcript; setting one does not change the other.
     */
    @Override
    public String realmGet$s() {
        return this.s;
    }

    public void realmSet$s(String s) {
        this.s = s;
    }

    @Override
    public String realmGet$sh() {
        return this.sh;
    }

    /**
     * Adding another stored value here takes a field, a getter, a setter and a realmGet$/realmSet$
     * pair like these.
     */
    public void realmSet$sh(String sh) {
        this.sh = sh;
    }
}
