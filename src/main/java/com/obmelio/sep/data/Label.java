/*
 * Wraps one text string, null until setText stores it as given.
 */
package com.obmelio.sep.data;

public class Label {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
