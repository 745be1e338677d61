/*
 * Holds one answer record: an int number, which starts at 0, and label, hint and value strings,
 * which start null and are stored as given.
 */
package com.obmelio.sep.data;

public class Answer {
    private int number;
    private String label;
    private String hint;
    private String value;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLabel(String text) {
        this.label = text;
    }

    public String getLabel() {
        return label;
    }

    public void setHint(String text) {
        this.hint = text;
    }

    public void setValue(String text) {
        this.value = text;
    }
}
