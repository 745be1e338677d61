package com.obmelio.model;

/**
 * An author record as stored under authors/<uid>: display name and photo URL.
 */
public class AuthorEntity {
    private String name;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
