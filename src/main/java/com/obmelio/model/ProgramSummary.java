/*
 * Holds a program's text fields, a long time, a formatted time string and an opened flag, on top
 * of KeyedItem's key fields. Compared with ProgramDetail, it adds program,
 * firstSubject_lesson_time and totalLessons. It has no counters, no downloaded or favorited flags
 * and no IgnoreExtraProperties annotation.
 */
package com.obmelio.model;

public class ProgramSummary extends KeyedItem {
    private String category;
    private String category_time;
    private String description;
    private String firstSubject_lesson_time;
    /**
     * formatedTime is stored independently of time, so setting one leaves the other unchanged.
     */
    private String formatedTime;
    private String image;
    private String link;
    private String name;
    /**
     * program is a string separate from name, and nothing in this class links it to another
     * object's key.
     */
    private String program;
    private String program_time;
    private long time;
    /**
     * totalLessons is a String, so a count must be parsed before any arithmetic, and it is null
     * when unset.
     */
    private String totalLessons;

    /**
     * This is the only per-user flag here; it stays false until setIsOpened is called.
     */
    private boolean isOpened;

    public String getCategory() {
        return category;
    }

    public String getCategory_time() {
        return category_time;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstSubject_lesson_time() {
        return firstSubject_lesson_time;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getProgram() {
        return program;
    }

    public String getProgram_time() {
        return program_time;
    }

    public long getTime() {
        return time;
    }

    public String getTotalLessons() {
        return totalLessons;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_time(String category_time) {
        this.category_time = category_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstSubject_lesson_time(String firstSubject_lesson_time) {
        this.firstSubject_lesson_time = firstSubject_lesson_time;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsOpened(boolean opened) {
        isOpened = opened;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setProgram_time(String program_time) {
        this.program_time = program_time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalLessons(String totalLessons) {
        this.totalLessons = totalLessons;
    }
}
