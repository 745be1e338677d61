/*
 * Plain holder for a reference's name, url and type. All three are strings that start null, and
 * the setters store any value given.
 */
package com.obmelio.sep.model;

public class RefModel {

    private String name, url, type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
