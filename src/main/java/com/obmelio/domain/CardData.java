/*
 * Holds one flashcard's text, audio list and review counters as plain mutable fields, with a
 * getter and setter pair for each and no logic. Numeric fields start at zero and references at
 * null until set, so a caller that reads before filling the card sees those defaults.
 */
package com.obmelio.domain;

import java.util.List;

/**
 * One flashcard with its review schedule (memos.db row).
 */
public class CardData {

    private String front;
    private String back;
    /**
     * The list is stored and returned as the same reference, so changes made through the list
     * returned by getAudios() show up in this card and in the caller's own reference passed to
     * setAudios.
     */
    private List<String> audios;
    private String examples;
    private String phraseFields;
    /**
     * type and queue are stored exactly as given; nothing here restricts them to a range of
     * values.
     */
    private int type;
    private int queue;
    /**
     * due, creationTime and modificationTime are longs, interval is an int, and factor and
     * daysBetweenReviews are floats; no setter converts between them, so their units are whatever
     * the caller uses.
     */
    private long due;
    private int interval;
    private float factor;
    private float daysBetweenReviews;
    private int lapses;
    private int reviews;
    private long creationTime;
    private long modificationTime;

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public List<String> getAudios() {
        return audios;
    }

    public void setAudios(List<String> audios) {
        this.audios = audios;
    }

    public String getExamples() {
        return examples;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public String getPhraseFields() {
        return phraseFields;
    }

    public void setPhraseFields(String phraseFields) {
        this.phraseFields = phraseFields;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQueue() {
        return queue;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public long getDue() {
        return due;
    }

    public void setDue(long due) {
        this.due = due;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public float getDaysBetweenReviews() {
        return daysBetweenReviews;
    }

    public void setDaysBetweenReviews(float daysBetweenReviews) {
        this.daysBetweenReviews = daysBetweenReviews;
    }

    public int getLapses() {
        return lapses;
    }

    public void setLapses(int lapses) {
        this.lapses = lapses;
    }

    public int getReviews() {
        return reviews;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }
}
