/*
 * Adds a string to Sized; the constructor argument sets the Measure value, not the length.
 */
package com.obmelio.sep.data;

public class Text extends Sized {
    private String text;

    public Text(int length) {
        super(length);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
