/*
 * Holds the display data for one list entry, with six string fields and one opened flag, and gets
 * its keys from KeyedItem. ItemMapper fills it from a Category, so what each field holds depends
 * on that mapping; for example, imageUrl receives the category description and title receives its
 * link. Fields start null or false.
 */
package com.obmelio.sep.model;

import com.obmelio.model.KeyedItem;

public class ItemModel extends KeyedItem {

    private String imageUrl;
    private String title;
    private String link;
    private String category;
    private String summary;
    private boolean opened;
    private String subject;

    public ItemModel() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When built by ItemMapper, opened carries Category.isHasSubject.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isOpened() {
        return opened;
    }

    public String getSummary() {
        return summary;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }
}
