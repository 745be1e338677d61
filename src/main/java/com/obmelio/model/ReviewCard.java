/*
 * Holds one card's content (front, back, examples, phraseFields and a list of audio strings)
 * together with its scheduling numbers: due, interval, daysBetweenReviews, factor, lapses,
 * reviews, queue and type, plus creation and modification times. queue and type are raw ints
 * rather than the CardQueue and CardType enums, so conversion goes through getID. For example, a
 * card in CardQueue.Suspended stores queue -1, and one of CardType.Due stores type 2. Nothing here
 * checks that the ints match an enum id.
 */
package com.obmelio.model;

import java.util.List;

public class ReviewCard {
    /**
     * The setter keeps the caller's List reference without copying it, so later changes to that
     * list appear here.
     */
    private List<String> audios;
    private String back;
    private long creationTime;
    /**
     * Floats and ints default to 0, so a fresh card reads interval 0 and factor 0.0 until they are
     * set.
     */
    private float daysBetweenReviews;
    /**
     * due and the two times are longs, and no unit is enforced here.
     */
    private long due;
    private String examples;
    private float factor;
    private String front;
    private int interval;
    private int lapses;
    private long modificationTime;
    private String phraseFields;
    private int queue;
    private int reviews;
    private int type;

    public List<String> getAudios() {
        return audios;
    }

    public String getBack() {
        return back;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public float getDaysBetweenReviews() {
        return daysBetweenReviews;
    }

    public long getDue() {
        return due;
    }

    public String getExamples() {
        return examples;
    }

    public float getFactor() {
        return factor;
    }

    public String getFront() {
        return front;
    }

    public int getInterval() {
        return interval;
    }

    public int getLapses() {
        return lapses;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public String getPhraseFields() {
        return phraseFields;
    }

    public int getQueue() {
        return queue;
    }

    public int getReviews() {
        return reviews;
    }

    public int getType() {
        return type;
    }

    public void setAudios(List<String> audios) {
        this.audios = audios;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDaysBetweenReviews(float daysBetweenReviews) {
        this.daysBetweenReviews = daysBetweenReviews;
    }

    public void setDue(long due) {
        this.due = due;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLapses(int lapses) {
        this.lapses = lapses;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPhraseFields(String phraseFields) {
        this.phraseFields = phraseFields;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setType(int type) {
        this.type = type;
    }
}
