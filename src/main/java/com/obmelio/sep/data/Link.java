/*
 * Pairs a url string with a label; both start null and each setter stores its argument unchanged.
 */
package com.obmelio.sep.data;

public class Link {
    private String url;
    private String label;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
