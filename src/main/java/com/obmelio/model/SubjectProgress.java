/*
 * Adds a subject_time string to the flags and time strings inherited from UserItemState.
 */
package com.obmelio.model;

public class SubjectProgress extends UserItemState {
    private String subject_time;

    public String getSubject_time() {
        return subject_time;
    }

    public void setSubject_time(String subject_time) {
        this.subject_time = subject_time;
    }
}
