/*
 * Plain holder for five strings, id, title, subtitle, url and thumbnail, filled by HeaderMapper
 * from a Media. Every field starts null, and the setters store whatever they receive.
 */
package com.obmelio.sep.model;

public class HeaderModel {

    private String id, title, subtitle, url, thumbnail;

    public HeaderModel() {
    }

    public String getId() {
        return id;
    }

    /**
     * HeaderMapper puts the Media key here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
