/*
 * Pairs a string with a number, both fixed by the constructor and with no setter.
 */
package com.obmelio.sep.data;

public class Title extends Measure {
    private String text;

    public Title(String value, int number) {
        super(number);
        this.text = value;
    }

    public String getText() {
        return this.text;
    }
}
