/*
 * Holds five strings and one linked TagInfo as a Realm-stored object. Public accessors go through
 * realmGet$/realmSet$ methods, and only those methods touch the fields. The TagInfo link is
 * exposed twice, as getTt/setTt and as getTranscriptTagInfomation/setTranscriptTagInfomation, and
 * both pairs read and write the same tt field.
 */
package com.obmelio.model2;

import io.realm.RealmObject;
import io.realm.TranscriptRealmProxyInterface;

public class Transcript extends RealmObject implements TranscriptRealmProxyInterface {

    // Transcript Objects
    private String ai, bi, hi, hsi, s;
    /**
     * Starts null, so both TagInfo getters return null until a TagInfo has been set.
     */
    private TagInfo tt;

    // Transcript Constructor
    public Transcript() {
    }

    // Transcript Getter Methods
    public String getAi() {
        return realmGet$ai();
    }

    public String getBi() {
        return realmGet$bi();
    }

    public String getHi() {
        return realmGet$hi();
    }

    public String getHsi() {
        return realmGet$hsi();
    }

    public String getS() {
        return realmGet$s();
    }

    /**
     * Gives the same result as getTt, since both call realmGet$tt; changing one accessor's body
     * without the other would make them disagree.
     */
    public TagInfo getTranscriptTagInfomation() {
        return realmGet$tt();
    }

    public TagInfo getTt() {
        return realmGet$tt();
    }

    // Transcript Setter Methods
    public void setAi(String ai) {
        realmSet$ai(ai);
    }

    public void setBi(String bi) {
        realmSet$bi(bi);
    }

    public void setHi(String hi) {
        realmSet$hi(hi);
    }

    public void setHsi(String hsi) {
        realmSet$hsi(hsi);
    }

    public void setS(String s) {
        realmSet$s(s);
    }

    /**
     * Overwrites the same tt field as setTt, so whichever of the two runs last wins.
     */
    public void setTranscriptTagInfomation(TagInfo tt) {
        realmSet$tt(tt);
    }

    public void setTt(TagInfo tt) {
        realmSet$tt(tt);
    }

    @Override
    public String realmGet$ai() {
        return this.ai;
    }

    public void realmSet$ai(String ai) {
        this.ai = ai;
    }

    @Override
    public String realmGet$bi() {
        return this.bi;
    }

    public void realmSet$bi(String bi) {
        this.bi = bi;
    }

    @Override
    public String realmGet$hi() {
        return this.hi;
    }

    public void realmSet$hi(String hi) {
        this.hi = hi;
    }

    @Override
    public String realmGet$hsi() {
        return this.hsi;
    }

    public void realmSet$hsi(String hsi) {
        this.hsi = hsi;
    }

    @Override
    public String realmGet$s() {
        return this.s;
    }

    public void realmSet$s(String s) {
        this.s = s;
    }

    /**
     * Returns the linked TagInfo object itself, so setters called on it change the object this
     * Transcript points to.
     */
    @Override
    public TagInfo realmGet$tt() {
        return this.tt;
    }

    public void realmSet$tt(TagInfo tt) {
        this.tt = tt;
    }
}
