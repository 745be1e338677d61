/*
 * Holds one lesson's decoded media references as five mutable strings with plain getters and
 * setters; every field is null until set, and nothing is validated.
 */
package com.obmelio.domain;

/**
 * One lesson's media (audio, video, transcript), decoded.
 */
public class Media {

    private String key;
    /**
     * audioS1 and audioS2 are independent; either can be set without the other, so a caller must
     * check each one for null.
     */
    private String audioS1;
    private String audioS2;
    private String transcript;
    private String video;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAudioS1() {
        return audioS1;
    }

    public void setAudioS1(String audioS1) {
        this.audioS1 = audioS1;
    }

    public String getAudioS2() {
        return audioS2;
    }

    public void setAudioS2(String audioS2) {
        this.audioS2 = audioS2;
    }

    public String getTranscript() {
        return transcript;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
