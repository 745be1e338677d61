/*
 * Pairs a text and a source string with the int value that Measure fixes at construction; text and
 * source start null until set.
 */
package com.obmelio.sep.data;

public class Caption extends Measure {
    private String text;
    private String source;

    public Caption(int value) {
        super(value);
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String value) {
        this.source = value;
    }
}
