/*
 * Holds one category record as mutable fields with a getter and setter each; whatever else a
 * record carries comes from KeyedItem. No setter checks its input, and hasSubject is false until
 * it is set.
 */
package com.obmelio.model;

/**
 * A category record as stored under categories/<key>, belonging to the program programKey.
 */
public class CategoryEntity extends KeyedItem {
    private String name;
    private String description;
    private String image;
    private String link;
    private String color;
    /**
     * programKey is a plain string; nothing here checks it against a stored program record.
     */
    private String programKey;
    private boolean hasSubject;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getColor() {
        return color;
    }

    public String getProgramKey() {
        return programKey;
    }

    public boolean isHasSubject() {
        return hasSubject;
    }

    /**
     * Setters accept null and overwrite the old value without comparing the two.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public void setHasSubject(boolean hasSubject) {
        this.hasSubject = hasSubject;
    }
}
