package com.obmelio.domain;

/**
 * One child of a watched node: its key and the key of the child before it.
 */
public class ChildEntry {

    private String key;
    private String previousKey;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPreviousKey() {
        return previousKey;
    }

    public void setPreviousKey(String previousKey) {
        this.previousKey = previousKey;
    }
}
