/*
 * Adds a mutable length, 0 until setLength, beside the fixed value from Measure.
 */
package com.obmelio.sep.data;

public class Sized extends Measure {
    private int length;

    public Sized(int value) {
        super(value);
    }

    public void setLength(int value) {
        this.length = value;
    }

    public int getLength() {
        return this.length;
    }
}
