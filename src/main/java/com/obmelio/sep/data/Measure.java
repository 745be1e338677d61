/*
 * Fixes one int value at construction; no method here can change it.
 */
package com.obmelio.sep.data;

public class Measure {
    private int value;

    public Measure(int number) {
        this.value = number;
    }

    public int getValue() {
        return this.value;
    }
}
