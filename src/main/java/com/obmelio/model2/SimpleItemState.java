/*
 * Stores the same per-item flags, time, key and container strings as ItemState, minus any subject
 * field, as a Realm-stored object. Public getters and setters pass through realmGet$/realmSet$
 * methods, and only those methods read or write the fields. It keeps ItemState's getSubject_time
 * name, but that getter returns a fixed value rather than a stored one.
 */
package com.obmelio.model2;

import io.realm.RealmObject;
import io.realm.SimpleItemStateRealmProxyInterface;

public class SimpleItemState extends RealmObject implements SimpleItemStateRealmProxyInterface {

    // Material Item Objects
    private long time;
    /**
     * New instances start with every flag false, time at 0 and all Strings null.
     */
    private boolean isOpened, isFavorited, isDownloaded;

    // Material Container Objects
    private String program_time, category_time;

    // Material Object
    private String key;

    // Material Item State Constructor
    public SimpleItemState() {
    }

    // Material Item State Getter Methods
    public String getProgram_time() {
        return realmGet$program_time();
    }

    /**
     * There is no subject_time field, so this always returns null; code that reads a subject value
     * from this type must handle null, and there is no matching setter.
     */
    public String getSubject_time() { return null; }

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
        // Only the program and category values can be set; a subject value cannot be stored on
        // this type.
        realmSet$program_time(program_time);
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
     * Only these realmGet$/realmSet$ pairs touch the fields, and with no subject pair here, no
     * proxy hook exists for a subject value.
     */
    @Override
    public String realmGet$program_time() {
        return program_time;
    }

    public void realmSet$program_time(String program_time) {
        this.program_time = program_time;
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
