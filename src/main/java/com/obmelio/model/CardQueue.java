/*
 * Maps six queue states to fixed int ids, -3 through 2, read back through getID.
 */
package com.obmelio.model;

public enum CardQueue {
    ScheduleBuried(-3), UserBuried(-2), Suspended(-1), New(0), Learning(1), Due(2);

    private int id;

    CardQueue(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
