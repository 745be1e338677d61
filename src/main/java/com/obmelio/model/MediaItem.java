/*
 * Groups five strings (audioS1, audioS2, key, transcript and video), each with a plain getter and
 * setter and no checks.
 */
package com.obmelio.model;

public class MediaItem {
    private String audioS1;
    private String audioS2;
    /**
     * key is declared here directly because this class does not extend KeyedItem, so it has no
     * previousChildKey.
     */
    private String key;
    private String transcript;
    private String video;

    public String getAudioS1() {
        return audioS1;
    }

    public String getAudioS2() {
        return audioS2;
    }

    public String getKey() {
        return key;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getVideo() {
        return video;
    }

    public void setAudioS1(String audioS1) {
        this.audioS1 = audioS1;
    }

    public void setAudioS2(String audioS2) {
        this.audioS2 = audioS2;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
