/*
 * A Text with no members of its own; its constructor passes the value straight through.
 */
package com.obmelio.sep.data;

public class Unit extends Text {
    public Unit(int value) {
        super(value);
    }
}
