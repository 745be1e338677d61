/*
 * Holds engagement figures for one content item: six int counters and three boolean flags, each
 * with a plain setter and getter. Values start at zero and false. The setters accept any int,
 * including negative numbers, without checks.
 */
package com.obmelio.sep.model;

public class ContentStatsModel {

    private boolean opened, favorited, downloaded;
    private int views, comments, shares, likes, favorites, downloads;

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * likes has no counterpart in ContentModel, which otherwise carries the same counters and
     * flags.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public int getShares() {
        return shares;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getLikes() {
        return likes;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public int getComments() {
        return comments;
    }

    public int getViews() {
        return views;
    }
}
