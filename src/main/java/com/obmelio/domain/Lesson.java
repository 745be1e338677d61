/*
 * Holds the remote app config as a mutable bean of string settings plus one nested TranscriptTags
 * group, each field with a plain getter and setter. No method parses, validates or defaults any
 * value, so a setting that was never filled reads as null. TranscriptTags is a non-static inner
 * class: each instance is tied to an enclosing Lesson and can only be created through one, as in
 * lesson.new TranscriptTags().
 */
package com.obmelio.domain;

/**
 * The remote app config (node "m") as the domain layer sees it.
 */
public class Lesson {

    /**
     * Every setting from bi to gta is a String; any that carries a number or a flag must be
     * converted by the caller.
     */
    private String bi;
    /**
     * shareUrl is stored as given, with no check that it is a well-formed URL.
     */
    private String shareUrl;
    private String hi;
    private String ai;
    private String hsi;
    private String pc;
    private String fcd;
    private String freeContentName;
    private String ga;
    private String mtc;
    private String mts;
    private String bdk;
    private String baui;
    /**
     * nauione and nauitwo are two distinct fields with their own accessors; setting one never
     * touches the other.
     */
    private String nauione;
    private String nauitwo;
    private String iaui;
    private String ll;
    private String introText;
    /**
     * getApiKey returns the stored string exactly as set, with no masking; because strings are
     * immutable, callers cannot alter the stored value through the returned reference.
     */
    private String apiKey;
    private String promo;
    /**
     * googleTagPrefix and gta are separate fields; neither setter updates the other.
     */
    private String googleTagPrefix;
    private String gta;
    /**
     * transcriptTags stays null until setTranscriptTags runs, so getTranscriptTags().getBold() on
     * a fresh Lesson throws NullPointerException.
     */
    private TranscriptTags transcriptTags;

    /**
     * Getters return their fields directly with no fallback value, so an unset setting reads as
     * null.
     */
    public String getBi() {
        return bi;
    }

    /**
     * Setters overwrite the field without comparing it to the old value, so passing null clears a
     * setting.
     */
    public void setBi(String bi) {
        this.bi = bi;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHi() {
        return hi;
    }

    public void setHi(String hi) {
        this.hi = hi;
    }

    public String getAi() {
        return ai;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public String getHsi() {
        return hsi;
    }

    public void setHsi(String hsi) {
        this.hsi = hsi;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getFcd() {
        return fcd;
    }

    public void setFcd(String fcd) {
        this.fcd = fcd;
    }

    public String getFreeContentName() {
        return freeContentName;
    }

    public void setFreeContentName(String freeContentName) {
        this.freeContentName = freeContentName;
    }

    public String getGa() {
        return ga;
    }

    public void setGa(String ga) {
        this.ga = ga;
    }

    public String getMtc() {
        return mtc;
    }

    public void setMtc(String mtc) {
        this.mtc = mtc;
    }

    public String getMts() {
        return mts;
    }

    public void setMts(String mts) {
        this.mts = mts;
    }

    public String getBdk() {
        return bdk;
    }

    public void setBdk(String bdk) {
        this.bdk = bdk;
    }

    public String getBaui() {
        return baui;
    }

    public void setBaui(String baui) {
        this.baui = baui;
    }

    public String getNauione() {
        return nauione;
    }

    public void setNauione(String nauione) {
        this.nauione = nauione;
    }

    public String getNauitwo() {
        return nauitwo;
    }

    public void setNauitwo(String nauitwo) {
        this.nauitwo = nauitwo;
    }

    public String getIaui() {
        return iaui;
    }

    public void setIaui(String iaui) {
        this.iaui = iaui;
    }

    public String getLl() {
        return ll;
    }

    public void setLl(String ll) {
        this.ll = ll;
    }

    public String getIntroText() {
        return introText;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public String getGoogleTagPrefix() {
        return googleTagPrefix;
    }

    public void setGoogleTagPrefix(String googleTagPrefix) {
        this.googleTagPrefix = googleTagPrefix;
    }

    public String getGta() {
        return gta;
    }

    public void setGta(String gta) {
        this.gta = gta;
    }

    /**
     * Returns the same TranscriptTags object that was set, not a copy, so edits made through it
     * change this config.
     */
    public TranscriptTags getTranscriptTags() {
        return transcriptTags;
    }

    /**
     * Accepts a TranscriptTags created from any Lesson; the inner instance keeps its link to the
     * Lesson it was created from, which need not be this one.
     */
    public void setTranscriptTags(TranscriptTags transcriptTags) {
        this.transcriptTags = transcriptTags;
    }

    /**
     * The transcript markup tags of the config.
     */
    public class TranscriptTags {

        /**
         * Each of the nineteen tags is a plain String stored as given; nothing here trims or
         * checks them, and the only unset state is null.
         */
        private String bold;
        private String lineBreak;
        /**
         * The five escape fields (escape, escapeAll, escapeEnd, escapeInline, escapeLine) and
         * escapeText are independent; setting one leaves the others unchanged.
         */
        private String escape;
        private String escapeAll;
        private String escapeEnd;
        private String escapeInline;
        private String escapeLine;
        private String emphasis;
        private String epsilon;
        private String escapeText;
        private String event;
        private String eyeStyle;
        private String heading;
        /**
         * italic and italicText are separate values; neither is derived from the other.
         */
        private String italic;
        private String italicText;
        private String novel;
        private String strike;
        private String shadow;
        /**
         * paragraph, like every other tag, defaults to null because the inner class has only the
         * implicit constructor, which sets no values.
         */
        private String paragraph;

        /**
         * Every getter in this inner class returns its field directly and can return null on a
         * Lesson whose tags were never filled.
         */
        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getLineBreak() {
            return lineBreak;
        }

        public void setLineBreak(String lineBreak) {
            this.lineBreak = lineBreak;
        }

        public String getEscape() {
            return escape;
        }

        public void setEscape(String escape) {
            this.escape = escape;
        }

        public String getEscapeAll() {
            return escapeAll;
        }

        public void setEscapeAll(String escapeAll) {
            this.escapeAll = escapeAll;
        }

        public String getEscapeEnd() {
            return escapeEnd;
        }

        public void setEscapeEnd(String escapeEnd) {
            this.escapeEnd = escapeEnd;
        }

        public String getEscapeInline() {
            return escapeInline;
        }

        public void setEscapeInline(String escapeInline) {
            this.escapeInline = escapeInline;
        }

        public String getEscapeLine() {
            return escapeLine;
        }

        public void setEscapeLine(String escapeLine) {
            this.escapeLine = escapeLine;
        }

        public String getEmphasis() {
            return emphasis;
        }

        public void setEmphasis(String emphasis) {
            this.emphasis = emphasis;
        }

        public String getEpsilon() {
            return epsilon;
        }

        public void setEpsilon(String epsilon) {
            this.epsilon = epsilon;
        }

        public String getEscapeText() {
            return escapeText;
        }

        public void setEscapeText(String escapeText) {
            this.escapeText = escapeText;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getEyeStyle() {
            return eyeStyle;
        }

        public void setEyeStyle(String eyeStyle) {
            this.eyeStyle = eyeStyle;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getItalic() {
            return italic;
        }

        public void setItalic(String italic) {
            this.italic = italic;
        }

        public String getItalicText() {
            return italicText;
        }

        public void setItalicText(String italicText) {
            this.italicText = italicText;
        }

        public String getNovel() {
            return novel;
        }

        public void setNovel(String novel) {
            this.novel = novel;
        }

        public String getStrike() {
            return strike;
        }

        public void setStrike(String strike) {
            this.strike = strike;
        }

        public String getShadow() {
            return shadow;
        }

        public void setShadow(String shadow) {
            this.shadow = shadow;
        }

        public String getParagraph() {
            return paragraph;
        }

        public void setParagraph(String paragraph) {
            this.paragraph = paragraph;
        }
    }
}
