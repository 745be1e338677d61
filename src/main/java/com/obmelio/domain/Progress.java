/*
 * Holds one subject entry as a mutable bean with a plain getter and setter for each field: keys,
 * display text, its time as a long and as a preformatted string, the parent program and category
 * with their time strings, and an opened flag. No field is derived from another, and nothing is
 * validated.
 */
package com.obmelio.domain;

/**
 * One subject of a category, with its times and opened state.
 */
public class Progress {

    /**
     * key and previousChildKey are set separately; changing one does not change the other.
     */
    private String key;
    private String previousChildKey;
    private String name;
    private String description;
    private String image;
    private String link;
    /**
     * setTime does not refresh formatedTime, so a caller that changes one must also set the other
     * or the two disagree.
     */
    private long time;
    private String formatedTime;
    /**
     * program and category are plain strings, not links to Programme or Category objects, and
     * programTime and categoryTime are strings kept beside them rather than longs.
     */
    private String program;
    private String programTime;
    private String category;
    private String categoryTime;
    /**
     * opened starts false, so a new Progress reads as unopened until setOpened(true) is called.
     */
    private boolean opened;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getProgramTime() {
        return programTime;
    }

    public void setProgramTime(String programTime) {
        this.programTime = programTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryTime() {
        return categoryTime;
    }

    public void setCategoryTime(String categoryTime) {
        this.categoryTime = categoryTime;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
