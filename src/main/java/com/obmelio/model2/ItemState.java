/*
 * Holds the per-item flags for opened, favorited and downloaded, a long time value, a key and
 * three container strings as a Realm-stored object. Each public getter and setter goes through a
 * matching realmGet$ or realmSet$ method instead of touching the field, and those methods read or
 * write the plain field. Realm's managed proxies can override the realmGet$/realmSet$ pairs, so
 * keeping all access behind them lets the same accessor work on unmanaged and managed instances.
 * No value is validated and no call order is required.
 */
package com.obmelio.model2;

import io.realm.RealmObject;
import io.realm.ItemStateRealmProxyInterface;

public class ItemState extends RealmObject implements ItemStateRealmProxyInterface {

    // Material Item Objects
    private long time;
    /**
     * A fresh instance starts with all three flags false, time at 0 and every String null, so a
     * state that was never set reads as unopened, not favorited and not downloaded.
     */
    private boolean isOpened, isFavorited, isDownloaded;

    // Material Container Objects
    private String program_time, subject_time, category_time;

    // Material Object
    private String key;

    // Material Item State Constructor
    public ItemState() {
    }

    // Material Item State Getter Methods
    public String getProgram_time() {
        // Getters call realmGet$ rather than reading the field directly; reading program_time here
        // would bypass any value a managed proxy supplies.
        return realmGet$program_time();
    }

    public String getSubject_time() {
        return realmGet$subject_time();
    }

    public String getCategory_time() {
        return realmGet$category_time();
    }

    public String getKey() {
        return realmGet$key();
    }

    public long getTime() {
        return realmGet$time();
    }

    public boolean isOpened() {
        return realmGet$isOpened();
    }

    public boolean isFavorited() {
        return realmGet$isFavorited();
    }

    public boolean isDownloaded() {
        return realmGet$isDownloaded();
    }

    // Material Item State Setter Methods
    public void setProgram_time(String program_time) {
        realmSet$program_time(program_time);
    }

    public void setSubject_time(String subject_time) {
        realmSet$subject_time(subject_time);
    }

    public void setCategory_time(String category_time) {
        realmSet$category_time(category_time);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public void setIsOpened(boolean isOpened) {
        realmSet$isOpened(isOpened);
    }

    public void setIsFavorited(boolean isFavorited) {
        realmSet$isFavorited(isFavorited);
    }

    public void setIsDownloaded(boolean isDownloaded) {
        realmSet$isDownloaded(isDownloaded);
    }

    /**
     * The realmGet$/realmSet$ pairs below are the only code that touches the fields, so a new
     * field needs its own pair here and a public accessor that calls it.
     */
    @Override
    public String realmGet$program_time() {
        return program_time;
    }

    public void realmSet$program_time(String program_time) {
        this.program_time = program_time;
    }

    @Override
    public String realmGet$subject_time() {
        return this.subject_time;
    }

    public void realmSet$subject_time(String subject_time) {
        this.subject_time = subject_time;
    }

    public String realmGet$category_time() {
        return this.category_time;
    }

    public void realmSet$category_time(String category_time) {
        this.category_time = category_time;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public long realmGet$time() {
        return this.time;
    }

    /**
     * Stores the long exactly as given; no sign or range is enforced.
     */
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public boolean realmGet$isOpened() {
        return this.isOpened;
    }

    public void realmSet$isOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    @Override
    public boolean realmGet$isFavorited() {
        return this.isFavorited;
    }

    public void realmSet$isFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    @Override
    public boolean realmGet$isDownloaded() {
        return this.isDownloaded;
    }

    public void realmSet$isDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }
}
