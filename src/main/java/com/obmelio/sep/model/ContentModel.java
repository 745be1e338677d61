/*
 * Holds one content entry: descriptive strings, five engagement counters, three user-state flags
 * and two long timestamps, on top of the keys from KeyedModel via TimedModel. Its own fields
 * implement TimedModel's four abstract getters, so code working with a TimedModel reads time and
 * the three time strings from here. ContentMapper fills it from an Episode and reads it back into
 * one. Every field starts at its Java default: null, zero or false.
 */
package com.obmelio.sep.model;

public class ContentModel extends TimedModel {

    private String formatedTime, link, name, category, subject, image, category_time, program_time, subject_time, description;
    private int views, comments, shares, favorites, downloads;
    /**
     * The field names carry the is prefix. The getters are therefore isOpened and so on, while the
     * setters are setIsOpened and so on; ContentMapper uses both forms.
     */
    private boolean isOpened, isFavorited, isDownloaded;
    /**
     * time is the value returned through TimedModel.getTime; updated is a separate long with its
     * own accessors.
     */
    private long updated, time;

    public ContentModel() {
    }

    public String getCategory() {
        return category;
    }

    /**
     * Overrides an abstract TimedModel method. The underscore names are fixed by the declarations
     * there, so renaming only here would break the override.
     */
    @Override
    public String getCategory_time() {
        return category_time;
    }

    public int getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getFavorites() {
        return favorites;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getProgram_time() {
        return program_time;
    }

    public int getShares() {
        return shares;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public String getSubject_time() {
        return subject_time;
    }

    /**
     * Returns the same field that setTime writes; ContentMapper copies it from Episode.getTime.
     */
    @Override
    public long getTime() {
        return time;
    }

    public long getUpdated() {
        return updated;
    }

    public int getViews() {
        return views;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_time(String category_time) {
        this.category_time = category_time;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setIsOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgram_time(String program_time) {
        this.program_time = program_time;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_time(String subject_time) {
        this.subject_time = subject_time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
