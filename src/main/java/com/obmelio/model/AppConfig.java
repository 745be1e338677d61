/*
 * Carries a flat set of string settings plus one nested TranscriptTagInfo and an int version, all
 * held as plain fields with matching getters and setters and no validation. Every String field
 * stays null, and version stays 0, until a setter assigns it. The nested tt value has two accessor
 * pairs, getTt/setTt and getTranscriptTagInfomation/setTranscriptTagInfomation. Both pairs read
 * and write the same field, so each pair sees changes made through the other.
 */
package com.obmelio.model;

public class AppConfig {
    /**
     * Short field names are used exactly as the accessors spell them: getAi/setAi map to ai,
     * getNauione to nauione, and so on. Renaming a field without its accessors therefore changes
     * the derived property name.
     */
    private String ai;
    private String baui;
    private String bdk;
    private String bi;
    private String fcd;
    private String fcn;
    private String ga;
    private String gta;
    private String gtp;
    private String hi;
    private String hsi;
    private String i;
    private String iaui;
    private String k;
    private String ll;
    private String mtc;
    private String mts;
    private String nauione;
    private String nauitwo;
    private String pc;
    private String promo;
    private String s;
    /**
     * This is the only storage slot behind both accessor pairs below; getTranscriptTagInfomation
     * has no separate copy.
     */
    private TranscriptTagInfo tt;
    /**
     * This is the only primitive field here, so unlike the strings it cannot be null and reads as
     * 0 when never set.
     */
    private int version;
    private String wa;

    public String getAi() {
        return ai;
    }

    public String getBaui() {
        return baui;
    }

    public String getBdk() {
        return bdk;
    }

    public String getBi() {
        return bi;
    }

    public String getFcd() {
        return fcd;
    }

    public String getFcn() {
        return fcn;
    }

    public String getGa() {
        return ga;
    }

    public String getGta() {
        return gta;
    }

    public String getGtp() {
        return gtp;
    }

    public String getHi() {
        return hi;
    }

    public String getHsi() {
        return hsi;
    }

    public String getI() {
        return i;
    }

    public String getIaui() {
        return iaui;
    }

    public String getK() {
        return k;
    }

    public String getLl() {
        return ll;
    }

    public String getMtc() {
        return mtc;
    }

    public String getMts() {
        return mts;
    }

    public String getNauione() {
        return nauione;
    }

    public String getNauitwo() {
        return nauitwo;
    }

    public String getPc() {
        return pc;
    }

    public String getPromo() {
        return promo;
    }

    public String getS() {
        return s;
    }

    /**
     * Returns the same reference as getTt without copying it, so edits to the object are visible
     * through both getters.
     */
    public TranscriptTagInfo getTranscriptTagInfomation() {
        return tt;
    }

    public TranscriptTagInfo getTt() {
        return tt;
    }

    public int getVersion() {
        return version;
    }

    public String getWa() {
        return wa;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setBaui(String baui) {
        this.baui = baui;
    }

    public void setBdk(String bdk) {
        this.bdk = bdk;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public void setFcd(String fcd) {
        this.fcd = fcd;
    }

    public void setFcn(String fcn) {
        this.fcn = fcn;
    }

    public void setGa(String ga) {
        this.ga = ga;
    }

    public void setGta(String gta) {
        this.gta = gta;
    }

    public void setGtp(String gtp) {
        this.gtp = gtp;
    }

    public void setHi(String hi) {
        this.hi = hi;
    }

    public void setHsi(String hsi) {
        this.hsi = hsi;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setIaui(String iaui) {
        this.iaui = iaui;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public void setMtc(String mtc) {
        this.mtc = mtc;
    }

    public void setMts(String mts) {
        this.mts = mts;
    }

    public void setNauione(String nauione) {
        this.nauione = nauione;
    }

    public void setNauitwo(String nauitwo) {
        this.nauitwo = nauitwo;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * Writes the same tt field as setTt, so whichever of the two setters runs last wins.
     */
    public void setTranscriptTagInfomation(TranscriptTagInfo tt) {
        this.tt = tt;
    }

    public void setTt(TranscriptTagInfo tt) {
        this.tt = tt;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWa(String wa) {
        this.wa = wa;
    }
}
