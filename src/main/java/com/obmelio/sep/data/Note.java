/*
 * Holds a note's title and body strings, both null until set and stored without any checks.
 */
package com.obmelio.sep.data;

public class Note {
    private String title;
    private String body;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String value) {
        this.body = value;
    }
}
