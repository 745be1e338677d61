/*
 * Holds one material's metadata as a Realm-stored object: a key, name, description, link and image
 * string, an updated long, three int counters, and the same three container strings that ItemState
 * carries. Every public getter and setter delegates to a realmGet$ or realmSet$ method, and only
 * those methods touch the fields, so a managed proxy that overrides them sees every read and
 * write. The class computes nothing itself, and the counters and updated are stored exactly as
 * set.
 */
package com.obmelio.model2;

import io.realm.RealmObject;
import io.realm.MaterialRealmProxyInterface;

/**
 * Realm builds instances through the public no-argument constructor below, so it must stay even
 * though its body is empty.
 */
public class Material extends RealmObject implements MaterialRealmProxyInterface {

    // Material Objects
    private long updated;

    // Material Container Objects
    private String program_time, subject_time, category_time;

    // Material Objects
    private String key, name, description, link, image;
    /**
     * The counters start at 0 on a new object and can hold any int, including negative values; no
     * setter checks sign or bounds.
     */
    private int downloads, views, favorites;

    // Material Constructor
    public Material() {
    }

    // Material Getter Methods
    public String getProgram_time() {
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

    public String getName() {
        return realmGet$name();
    }

    /**
     * Returns the updated value as a raw long; no unit or format is applied here.
     */
    public long getUpdated() {
        return realmGet$updated();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getLink() {
        return realmGet$link();
    }

    public String getImage() {
        return realmGet$image();
    }

    public int getDownloads() {
        return realmGet$downloads();
    }

    public int getViews() {
        return realmGet$views();
    }

    public int getFavorites() {
        return realmGet$favorites();
    }

    // Material Setter Methods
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

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Any long is accepted, including 0 and negative values, and the getter returns it unchanged.
     */
    public void setUpdated(long updated) {
        realmSet$updated(updated);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    /**
     * Counts are replaced, not incremented: to raise one, read it with getDownloads, add to it,
     * and pass the result here.
     */
    public void setDownloads(int downloads) {
        realmSet$downloads(downloads);
    }

    public void setViews(int views) {
        realmSet$views(views);
    }

    public void setFavorites(int favorites) {
        realmSet$favorites(favorites);
    }

    /**
     * From here down, each realmGet$ returns its field and each realmSet$ assigns it; these are
     * the overridable hooks that the public accessors above depend on.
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
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$updated() {
        return this.updated;
    }

    public void realmSet$updated(long updated) {
        this.updated = updated;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$link() {
        return this.link;
    }

    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public int realmGet$downloads() {
        return this.downloads;
    }

    /**
     * No range check is made, so a negative count is stored as given.
     */
    public void realmSet$downloads(int downloads) {
        this.downloads = downloads;
    }

    @Override
    public int realmGet$views() {
        return this.views;
    }

    public void realmSet$views(int views) {
        this.views = views;
    }

    @Override
    public int realmGet$favorites() {
        return this.favorites;
    }

    public void realmSet$favorites(int favorites) {
        this.favorites = favorites;
    }
}
