/*
 * Holds one listing entry: four strings, a tag list, five int counters, two float scores and three
 * long timestamps. ListingMapper fills it from CardData and turns it back into CardData, pairing
 * each field with a CardData property of another name; for instance, createdAt pairs with
 * creationTime. Every field starts at its Java default, so tags stays null until set.
 */
package com.obmelio.sep.model;

import java.util.List;

public class ListingModel {

    private String title, slug, summary, coverUrl;
    private List<String> tags;
    private int pageCount, position, likeCount, commentCount, readCount;
    /**
     * Copied from CardData factor and daysBetweenReviews; no range is enforced here.
     */
    private float rating, ratio;
    /**
     * Stored as plain longs; no unit or conversion is applied in this class.
     */
    private long createdAt, updatedAt, publishedAt;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Keeps the given list reference itself, so changes made through either reference show in
     * both; ListingMapper passes CardData's audio list straight in.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getSlug() {
        return slug;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns that same stored list, not a copy, so callers can change the model's tags through
     * it.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public float getRating() {
        return rating;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPosition() {
        return position;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReadCount() {
        return readCount;
    }
}
