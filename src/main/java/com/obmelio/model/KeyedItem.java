/*
 * Base class for Comment, ProgramDetail and ProgramSummary that holds the key and previousChildKey
 * strings, both null until set.
 */
package com.obmelio.model;

public class KeyedItem {
    private String previousChildKey;
    private String key;

    public String getKey() {
        return key;
    }

    public String getPreviousChildKey() {
        return previousChildKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPreviousChildKey(String previousChildKey) {
        this.previousChildKey = previousChildKey;
    }
}
