/*
 * Carries one lesson entry as a mutable bean: identity keys, display text, local flags, counters
 * and three time strings, each with a plain getter and setter. No method derives one field from
 * another, so a caller that changes time must also set formatedTime itself. Flags start false and
 * counters start at zero until set.
 */
package com.obmelio.domain;

/**
 * One lesson of a lesson list, with its counters and local flags.
 */
public class Episode {

    /**
     * key and previousChildKey are independent strings; setting one never updates the other.
     */
    private String key;
    private String previousChildKey;
    /**
     * time is a long and formatedTime is a separate string; setTime leaves formatedTime unchanged,
     * so the two disagree if only one is updated.
     */
    private long time;
    private String formatedTime;
    private String link;
    private String name;
    /**
     * category and subject are plain strings; nothing here links them to Category or Progress
     * objects.
     */
    private String category;
    private String subject;
    private String description;
    private String image;
    /**
     * opened, favorited and downloaded default to false, so a fresh Episode reads as unopened, not
     * favorited and not downloaded until a setter runs.
     */
    private boolean opened;
    private boolean favorited;
    private boolean downloaded;
    /**
     * All five counters are ints that start at 0; their setters accept any int, including negative
     * values, with no bound.
     */
    private int views;
    private int comments;
    private int favorites;
    private int downloads;
    private int shares;
    /**
     * programTime, categoryTime and subjectTime are strings, unlike the long time field; they are
     * stored as given and never parsed.
     */
    private String programTime;
    private String categoryTime;
    private String subjectTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPreviousChildKey() {
        return previousChildKey;
    }

    public void setPreviousChildKey(String previousChildKey) {
        this.previousChildKey = previousChildKey;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public String getProgramTime() {
        return programTime;
    }

    public void setProgramTime(String programTime) {
        this.programTime = programTime;
    }

    public String getCategoryTime() {
        return categoryTime;
    }

    public void setCategoryTime(String categoryTime) {
        this.categoryTime = categoryTime;
    }

    public String getSubjectTime() {
        return subjectTime;
    }

    public void setSubjectTime(String subjectTime) {
        this.subjectTime = subjectTime;
    }
}
