/*
 * Carries one program entry as a mutable bean with the same fields as model SubjectEntity plus key
 * and previousChildKey, each with a plain getter and setter. The class itself never sorts or
 * compares entries by priority.
 */
package com.obmelio.domain;

/**
 * One program of the program list, ordered by priority.
 */
public class Programme {

    private String key;
    private String previousChildKey;
    private String name;
    private String image;
    private String description;
    private String link;
    /**
     * dns defaults to false until setDns runs.
     */
    private boolean dns;
    /**
     * priority is any int and starts at 0; equal and negative values are accepted, so code that
     * orders programs must settle ties itself.
     */
    private int priority;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isDns() {
        return dns;
    }

    public void setDns(boolean dns) {
        this.dns = dns;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
