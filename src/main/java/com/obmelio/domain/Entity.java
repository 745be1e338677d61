/*
 * Holds the signed-in user's id, name, email and photo URL as four mutable fields with plain
 * getters and setters; every field is null until set, and nothing is checked.
 */
package com.obmelio.domain;

/**
 * The signed-in user as the domain layer sees it.
 */
public class Entity {

    private String id;
    private String name;
    private String email;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
