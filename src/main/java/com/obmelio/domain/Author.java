package com.obmelio.domain;

/**
 * Chat author profile (authors/<uid>) as the domain layer sees it.
 */
public class Author {

    private String name;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
