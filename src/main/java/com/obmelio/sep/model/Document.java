/*
 * Carries twenty-two string settings and one nested Details object that holds nineteen more
 * strings. No method reads another field or calls another method, so setters may run in any order
 * with no effect on each other. Some values come in related sets, such as the day and night
 * colors, the billing strings and the link strings, yet each is a separate field with nothing
 * linking it to the rest. Because fields are assigned directly and never derived, a Document holds
 * no state beyond these twenty-three references.
 */
package com.obmelio.sep.model;

/**
 * The app's server config (node "m", mapped from AppConfig through LessonMapper and ArticleMapper).
 * Every field starts null, and each setter stores its argument as given, with no trimming or validation.
 */
public class Document {
    private String code;
    private String key;
    private String name;
    private String description;
    private String source;

    private String headerImage;
    private String adUnitId;
    private String interstitialAdUnitId;
    /**
     * Color values are kept as strings with no parsing or format check here, so a malformed color
     * is returned by its getter just as it was set.
     */
    private String accentColor;

    /**
     * The day and night colors are independent fields; setting one never fills the other, so a
     * caller that needs both must set both.
     */
    private String focusingColorDay;
    private String focusingColorNight;
    /**
     * clientId and clientSecret are set and read separately; nothing here ties one to the other or
     * checks that both are present.
     */
    private String clientId;
    private String clientSecret;
    private String packageName;

    private String componentName;
    private String note;
    private String promotionPath;
    /**
     * The billing template and its first and second parts are three separate fields; nothing here
     * builds one from the others, so updating the template leaves the parts as they were.
     */
    private String billingTemplate;
    private String billingFirstPart;
    private String billingSecondPart;
    /**
     * No substitution into this template happens in this class; getUrlTemplate returns the raw
     * string.
     */
    private String urlTemplate;
    private String deepViewName;

    /**
     * Null until setDetails runs; since Details is an inner class, the object passed in was
     * created through some Document instance, which need not be this one.
     */
    private Details details;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getAdUnitId() {return adUnitId;}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getInterstitialAdUnitId() {return interstitialAdUnitId;}

    public void setInterstitialAdUnitId(String interstitialAdUnitId) {
        this.interstitialAdUnitId = interstitialAdUnitId;
    }

    public String getAccentColor() {return accentColor;}

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public String getFocusingColorDay() {return focusingColorDay;}

    public void setFocusingColorDay(String focusingColorDay) {
        this.focusingColorDay = focusingColorDay;
    }

    public String getFocusingColorNight() {return focusingColorNight;}

    public void setFocusingColorNight(String focusingColorNight) {
        this.focusingColorNight = focusingColorNight;
    }

    public String getClientId() {return clientId;}

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {return clientSecret;}

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getPackageName() {return packageName;}

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getComponentName() {return componentName;}

    public void setNote(String note) {this.note = note;}

    public String getPromotionPath() {return promotionPath;}

    public void setComponentName(String componentName) {this.componentName = componentName;}

    public String getBillingTemplate() {return billingTemplate;}

    public void setPromotionPath(String promotionPath) {this.promotionPath = promotionPath;}

    public String getBillingFirstPart() {return billingFirstPart;}

    public void setBillingTemplate(String billingTemplate) {
        this.billingTemplate = billingTemplate;
    }

    public String getBillingSecondPart() {return billingSecondPart;}

    public void setBillingFirstPart(String billingFirstPart) {
        this.billingFirstPart = billingFirstPart;
    }

    public String getUrlTemplate() {return urlTemplate;}

    public void setBillingSecondPart(String billingSecondPart) {
        this.billingSecondPart = billingSecondPart;
    }

    public String getDeepViewName() {return deepViewName;}

    public void setUrlTemplate(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    /**
     * Returns the held Details itself, so edits made through the returned reference change this
     * Document's details too.
     */
    public Details getDetails() {return details;}

    public void setDeepViewName(String deepViewName) {
        this.deepViewName = deepViewName;
    }

    public String getKey() {
        return key;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCode(String value) {this.code = value;}

    public void setKey(String value) {
        this.key = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Being an inner, non-static class, a Details can only be created through an enclosing
     * Document, as in doc.new Details(), and each one keeps a hidden reference to that Document,
     * which stays reachable for as long as the Details does.
     */
    public class Details {
        /**
         * Tag strings are stored and returned verbatim; nothing here escapes them or checks that a
         * tag is well formed.
         */
        private String boldTag;
        private String breakLineTag;
        private String headerTag;
        private String printer;
        private String paragraphTag;
        private String binding;
        private String superHeaderTag;
        private String weight;
        /**
         * linkStart, linkSeparator and linkEnd are set independently; nothing here joins them or
         * checks that all three are present.
         */
        private String linkStart;
        private String coverNote;
        private String rights;
        private String copyright;
        private String linkEnd;
        private String illustrator;
        private String translator;
        private String editor;
        private String reviewer;
        private String coverArtist;
        private String linkSeparator;

        public String getBoldTag() {return boldTag;}

        public void setBoldTag(String boldTag) {
            this.boldTag = boldTag;
        }

        public String getBreakLineTag() {return breakLineTag;}

        public void setBreakLineTag(String breakLineTag) {
            this.breakLineTag = breakLineTag;
        }

        public String getHeaderTag() {return headerTag;}

        public void setHeaderTag(String headerTag) {
            this.headerTag = headerTag;
        }

        public String getParagraphTag() {return paragraphTag;}

        public void setPrinter(String printer) {
            this.printer = printer;
        }

        public String getSuperHeaderTag() {return superHeaderTag;}

        public void setParagraphTag(String paragraphTag) {
            this.paragraphTag = paragraphTag;
        }

        public String getLinkStart() {return linkStart;}

        public void setBinding(String binding) {
            this.binding = binding;
        }

        public String getLinkEnd() {return linkEnd;}

        public void setSuperHeaderTag(String superHeaderTag) {
            this.superHeaderTag = superHeaderTag;
        }

        public String getReviewer() {
            return reviewer;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLinkSeparator() {
            return linkSeparator;
        }

        public void setLinkStart(String linkStart) {
            this.linkStart = linkStart;
        }

        public void setCoverNote(String coverNote) {
            this.coverNote = coverNote;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setLinkEnd(String linkEnd) {
            this.linkEnd = linkEnd;
        }

        public void setIllustrator(String illustrator) {
            this.illustrator = illustrator;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public void setCoverArtist(String coverArtist) {
            this.coverArtist = coverArtist;
        }

        public void setLinkSeparator(String linkSeparator) {
            this.linkSeparator = linkSeparator;
        }
    }
}
