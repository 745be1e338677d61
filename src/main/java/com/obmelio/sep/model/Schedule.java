/*
 * Holds one schedule entry: a time as a long, several strings, a list of Integer page numbers and
 * two flags, active and visited. It extends TimedModel, overriding four of its methods, and
 * implements the marker interface Markable. Several accessors read or write a field other than the
 * one their name gives, so callers must go by the field each touches: getText returns the
 * page-number list, setText writes note, getLength returns position and getValue returns grade.
 */
package com.obmelio.sep.model;

import java.util.ArrayList;

public class Schedule extends TimedModel implements Markable {
    /**
     * Kept as a long and returned by getTime; it stays 0 until setTime runs.
     */
    private long time;
    private String subject;
    private String room;
    private String teacher;
    private String title;
    private String categoryTime;
    private String programTime;
    private String note;
    private ArrayList<Integer> pageNumbers;
    private String position;
    private String grade;
    /**
     * Both flags default to false until set.
     */
    private boolean active;
    private boolean visited;

    public ArrayList<Integer> getText() {
        return this.pageNumbers;
    }

    public void setTime(long value) {
        this.time = value;
    }

    public void setText(String value) {
        this.note = value;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setProgramTime(String value) {
        this.programTime = value;
    }

    public void setVisited(boolean value) {
        this.visited = value;
    }

    public boolean isActive() {
        return active;
    }

    public String getLength() {
        return this.position;
    }

    public void setPosition(String value) {
        this.position = value;
    }

    public String getValue() {
        return this.grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryTime(String value) {this.categoryTime = value;}

    public String getSubject() {
        return subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoom() {
        return room;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTeacher() {
        return this.teacher;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    @Override
    public String getCategory_time() {
        return this.categoryTime;
    }

    @Override
    public String getProgram_time() {
        return this.programTime;
    }

    /**
     * Always returns null, whatever has been set, since no field backs it.
     */
    @Override
    public String getSubject_time() {
        return null;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }
}
