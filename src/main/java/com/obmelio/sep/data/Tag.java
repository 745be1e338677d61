/*
 * Wraps one string value, null until setValue stores it unchanged.
 */
package com.obmelio.sep.data;

public class Tag {
    private String value;

    public String getValue() {return value;}

    public void setValue(String value) {this.value = value;}
}
