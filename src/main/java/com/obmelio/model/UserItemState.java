/*
 * Holds three per-user boolean flags and two time strings, which are false or null until set.
 * CategoryState and SubjectProgress extend this class.
 */
package com.obmelio.model;

// keeps track of the user state
public class UserItemState {
    private boolean isDownloaded;
    private boolean isFavorited;
    private boolean isOpened;
    private String category_time;
    private String program_time;

    public String getCategory_time() {
        return category_time;
    }

    public String getProgram_time() {
        return program_time;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setCategory_time(String category_time) {
        this.category_time = category_time;
    }

    /**
     * The setters here drop the is prefix (setDownloaded, setFavorited, setOpened), unlike
     * ProgramDetail's setIsDownloaded style. The getters use isDownloaded in both classes.
     */
    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setProgram_time(String program_time) {
        this.program_time = program_time;
    }
}
