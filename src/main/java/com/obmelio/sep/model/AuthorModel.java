/*
 * Holds an author's name and avatar string, both null until set; AuthorMapper fills them from an
 * Author.
 */
package com.obmelio.sep.model;

public class AuthorModel {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
