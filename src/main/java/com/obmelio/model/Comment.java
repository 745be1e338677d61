/*
 * Adds a comment's id, text, uid, created and updated values to the key fields inherited from
 * KeyedItem.
 */
package com.obmelio.model;

public class Comment extends KeyedItem {
    /**
     * created and updated are typed Object, so callers must check the runtime type before treating
     * them as numbers or maps.
     */
    private Object created;
    private String id;
    private String text;
    private String uid;
    private Object updated;

    public Object getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getUid() {
        return uid;
    }

    public Object getUpdated() {
        return updated;
    }

    public void setCreated(Object created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated(Object updated) {
        this.updated = updated;
    }
}
