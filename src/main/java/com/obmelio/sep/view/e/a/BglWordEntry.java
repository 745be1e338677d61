/*
 * Holds one word's headword, definition, translation and display flags, and orders entries by
 * headword.
 */
package com.obmelio.sep.view.e.a;

public class BglWordEntry implements Comparable {

    private boolean starred;
    private String definition;
    private String headWord;
    private String translation;
    private boolean playable;
    private String pronunciation;

    /**
     * Uses plain String order of headwords, so uppercase letters sort before lowercase, and a null
     * headword on this side throws NullPointerException.
     */
    public int compareHeadWord(BglWordEntry ent) {
        return this.headWord.compareTo(ent.getHeadWord());
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public boolean getStarred() {
        return starred;
    }

    public String getHeadWord() {
        return headWord;
    }

    public void setHeadWord(String headWord) {
        this.headWord = headWord;
    }

    /**
     * Because Comparable is raw, a cast is needed, and comparing with anything other than a
     * BglWordEntry throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return this.compareHeadWord((BglWordEntry) another);
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public boolean getPlayable() {
        return playable;
    }

    @Override
    public String toString() {
        // Puts the headword and the definition on separate lines, joined by a CRLF line break.
        return this.headWord + "\r\n" + this.definition;
    }
}
