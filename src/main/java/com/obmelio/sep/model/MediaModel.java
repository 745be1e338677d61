package com.obmelio.sep.model;

/**
 * One record of the "mediadurations" node: the media's name and its measured duration in ms.
 */
public class MediaModel {
    private String name;
    private long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
