/*
 * Holds one comment: its text, two string identifiers, an author and created and updated times as
 * longs, plus key and previousChildKey inherited from KeyedModel. Fields start null or zero until
 * set.
 */
package com.obmelio.sep.model;

public class CommentModel extends KeyedModel {


    private String key, text, uid, id;
    private AuthorModel authorModel;
    private long created, updated;

    public CommentModel() {
    }

    public AuthorModel getAuthorModel() {
        return authorModel;
    }

    public long getCreated() {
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

    public long getUpdated() {
        return updated;
    }

    /**
     * Stores the given AuthorModel by reference, so later changes to that object show through
     * getAuthorModel.
     */
    public void setAuthorModel(AuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    public void setCreated(long created) {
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

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
