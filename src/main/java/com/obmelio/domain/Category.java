/*
 * Carries one category as a mutable bean with the same fields as model CategoryEntity plus key and
 * previousChildKey, each with a plain getter and setter. Nothing is validated, and hasSubject
 * reads false until it is set.
 */
package com.obmelio.domain;

/**
 * One category of a program.
 */
public class Category {

    private String key;
    /**
     * previousChildKey is kept apart from key; setting one never changes the other, and it stays
     * null until its setter runs.
     */
    private String previousChildKey;
    private String name;
    private String description;
    private String image;
    private String link;
    private String color;
    /**
     * programKey is a plain string; nothing here checks that it matches an existing Programme.
     */
    private String programKey;
    private boolean hasSubject;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getProgramKey() {
        return programKey;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public boolean isHasSubject() {
        return hasSubject;
    }

    public void setHasSubject(boolean hasSubject) {
        this.hasSubject = hasSubject;
    }
}
