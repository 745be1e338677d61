/*
 * Holds layout numbers, namely min and max width and height, spacing, padding and an x and y
 * offset, along with an enabled flag. Every int starts at 0 and the flag at false. Setters store
 * values as given, so nothing here keeps a min at or below its max or rejects negatives.
 */
package com.obmelio.sep.model;

public class Stats {
    private int minWidth;
    private int maxWidth;
    private int minHeight;
    private int maxHeight;
    private int spacing;
    private int padding;
    /**
     * Offsets, like the other ints, may be negative and are stored unchanged.
     */
    private int offsetX;
    private int offsetY;
    /**
     * False by default, so a new Stats reads as disabled until setEnabled(true).
     */
    private boolean enabled;

    public void setMinWidth(int value) {
        this.minWidth = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public void setMaxWidth(int value) {
        this.maxWidth = value;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public void setOffsetX(int value) {
        this.offsetX = value;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetY(int value) {
        this.offsetY = value;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setMinHeight(int height) {
        this.minHeight = height;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void setSpacing(int value) {
        this.spacing = value;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public void setPadding(int value) {
        this.padding = value;
    }

    public int getPadding() {
        return this.padding;
    }
}
