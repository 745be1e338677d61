/*
 * Base class giving models a key and the key of the previous child. Both are plain strings, null
 * until set, and CommentModel and ContentModel inherit them, the latter through TimedModel.
 */
package com.obmelio.sep.model;

public class KeyedModel {
    private String key, previousChildKey;

    public KeyedModel() {
    }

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
