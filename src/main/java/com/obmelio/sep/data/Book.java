/*
 * Gathers one book's parts: a title, a cover Index, lists of section Groups, page Spans and Notes,
 * and a map of Answers keyed by Integer. Each setter keeps the list or map it is given by
 * reference, not a copy, so later changes by the caller show through the getters. Each getter
 * returns the held object itself, or null before its setter runs.
 */
package com.obmelio.sep.data;

import java.util.ArrayList;
import java.util.HashMap;

public class Book {
    private String title;
    private Index cover;
    private ArrayList<Group> sections;
    private ArrayList<Span> pages;
    private ArrayList<Note> notes;
    private HashMap<Integer, Answer> answers;

    public String getTitle() {
        return title;
    }

    public void setCover(Index value) {
        this.cover = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setSections(ArrayList<Group> value) {
        this.sections = value;
    }

    public void setAnswers(HashMap<Integer, Answer> value) {
        this.answers = value;
    }

    public Index getCover() {
        return this.cover;
    }

    public void setPages(ArrayList<Span> value) {
        this.pages = value;
    }

    public ArrayList<Group> getSections() {
        return sections;
    }

    public void setNotes(ArrayList<Note> value) {
        this.notes = value;
    }

    public ArrayList<Span> getPages() {
        return this.pages;
    }

    public ArrayList<Note> getNotes() {
        return notes;
    }

    public HashMap<Integer, Answer> getAnswers() {
        return this.answers;
    }
}
