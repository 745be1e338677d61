/*
 * Holds one topic's strings, a rank and a visibility flag on top of KeyedModel. Several accessors
 * map to other fields: setLength writes rank, getLength returns label, getValue returns caption,
 * getStart returns visible and getEnd returns header.
 */
package com.obmelio.sep.model;

public class Topic extends KeyedModel {
    private String label;
    private String caption;
    private String footer;
    private int rank;
    private String header;
    /**
     * Defaults to false; it is read through getStart.
     */
    private boolean visible;

    public void setLength(int value) {
        this.rank = value;
    }

    public void setHeader(String value) {
        this.header = value;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean getStart() {
        return this.visible;
    }

    public String getEnd() {
        return this.header;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLength() {
        return label;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getValue() {
        return caption;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }
 }
