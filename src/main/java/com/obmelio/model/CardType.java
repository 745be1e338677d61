/*
 * Maps three card types to the int ids 0, 1 and 2, read through getID.
 */
package com.obmelio.model;

public enum CardType {
    New(0), Learning(1), Due(2);

    private int id;

    CardType(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
