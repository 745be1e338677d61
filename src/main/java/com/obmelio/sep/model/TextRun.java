package com.obmelio.sep.model;

/**
 * One run of text with layout values. The ints start at 0, visible starts false, and style and
 * image stay null until set.
 */
public class TextRun {
    private String text;
    private String caption;
    private int indent;
    private int spacing;
    private Style style;
    private int width;
    private MediaType image;
    private boolean visible;

    public void setWidth(int value) {this.width = value;}

    public void setImage(MediaType value) {this.image = value;}

    public void setStyle(Style value) {
        this.style = value;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public MediaType getImage() {return this.image; }

    public void setIndent(int value) {this.indent = value;}

    public void setText(String value) {
        this.text = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setSpacing(int value) {this.spacing = value;}

    public Style getStyle() {return style;}

    public String getText() {
        return text;
    }

    public int getIndent() {return indent;}

    public int getSpacing() {return spacing;}

    // The player panel (DragView) names these fields by their use: indent and spacing hold the
    // run's start and end time in ms, image its media type, caption its link, visible whether it
    // has one, and width the index of the line it is laid out on.
    public int getStartTime() {return indent;}

    public void setStartTime(int value) {this.indent = value;}

    public int getEndTime() {return spacing;}

    public void setEndTime(int value) {this.spacing = value;}

    public MediaType getMediaType() {return image;}

    public void setMediaType(MediaType value) {this.image = value;}

    public String getLink() {return caption;}

    public void setLink(String link) {this.caption = link;}

    public void setHasLink(boolean value) {this.visible = value;}

    public void setLineIndex(int value) {this.width = value;}

    /**
     * Returns text directly, so a run whose text was never set yields "null" when concatenated
     * into a String.
     */
    @Override
    public String toString() {
        return text;
    }
}
