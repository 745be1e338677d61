/*
 * Holds nineteen string values for transcript tags, each a private field with a plain getter and
 * setter and no validation or defaults. LessonMapper reads every getter to fill the matching
 * setter on Lesson.TranscriptTags, so a field added here is ignored until that mapper copies it
 * too.
 */
package com.obmelio.model;

public class TranscriptTagInfo {

    /**
     * Each field starts as null and stays null until its setter runs; the getters return that null
     * unchanged.
     */
    private String b;
    private String br;
    private String e;
    private String ea;
    private String ee;
    private String ei;
    private String el;
    private String em;
    private String eps;
    private String et;
    private String ev;
    private String ey;
    private String h;
    private String i;
    private String it;
    private String nv;
    private String s;
    private String sh;
    private String ps;

    /**
     * Getters return the stored values directly, with no copying or default substitution.
     */
    public String getB() {
        return b;
    }

    public String getBr() {
        return br;
    }

    public String getE() {
        return e;
    }

    public String getEa() {
        return ea;
    }

    public String getEe() {
        return ee;
    }

    public String getEi() {
        return ei;
    }

    public String getEl() {
        return el;
    }

    public String getEm() {
        return em;
    }

    public String getEps() {
        return eps;
    }

    public String getEt() {
        return et;
    }

    public String getEv() {
        return ev;
    }

    public String getEy() {
        return ey;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getIt() {
        return it;
    }

    public String getNv() {
        return nv;
    }

    /**
     * Getter order here differs from field order, with ps before s and sh, which does not affect
     * behaviour.
     */
    public String getPs() {
        return ps;
    }

    public String getS() {
        return s;
    }

    public String getSh() {
        return sh;
    }

    /**
     * Setters accept any string, including null or empty, and overwrite the previous value.
     */
    public void setB(String b) {
        this.b = b;
    }

    public void setBr(String br) {
        this.br = br;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setEa(String ea) {
        this.ea = ea;
    }

    public void setEe(String ee) {
        this.ee = ee;
    }

    public void setEi(String ei) {
        this.ei = ei;
    }

    public void setEl(String el) {
        this.el = el;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEv(String ev) {
        this.ev = ev;
    }

    public void setEy(String ey) {
        this.ey = ey;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public void setNv(String nv) {
        this.nv = nv;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    /**
     * setS writes the field that getS returns, which LessonMapper copies into the strike setter.
     */
    public void setS(String s) {
        this.s = s;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }
}
