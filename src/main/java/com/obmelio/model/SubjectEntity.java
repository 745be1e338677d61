/*
 * Holds one program record as mutable fields with a getter and setter each, plus whatever
 * KeyedItem supplies. The class stores priority but never sorts by it.
 */
package com.obmelio.model;

/**
 * A program record as stored under programs/<key>; the list is ordered by priority.
 */
public class SubjectEntity extends KeyedItem {
    private String name;
    private String image;
    private String description;
    private String link;
    /**
     * dns defaults to false until setDns runs.
     */
    private boolean dns;
    /**
     * priority is an int that starts at 0; ties and negative values are accepted as given.
     */
    private int priority;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean isDns() {
        return dns;
    }

    public int getPriority() {
        return priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDns(boolean dns) {
        this.dns = dns;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
