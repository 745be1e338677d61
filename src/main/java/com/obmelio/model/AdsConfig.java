/*
 * Holds four string values, each read and written through a plain getter and setter with no checks
 * or defaults, so any value never set stays null.
 */
package com.obmelio.model;

public class AdsConfig {
    /**
     * The accessors keep the field names exactly, underscores included (getRemove_ads_2 and so
     * on), so property names derived from them match the fields.
     */
    private String remove_ads;
    private String remove_ads_2;
    private String remove_ads_4;
    private String remove_ads_5;

    public String getRemove_ads() {
        return remove_ads;
    }

    public String getRemove_ads_2() {
        return remove_ads_2;
    }

    public String getRemove_ads_4() {
        return remove_ads_4;
    }

    public String getRemove_ads_5() {
        return remove_ads_5;
    }

    public void setRemove_ads(String remove_ads) {
        this.remove_ads = remove_ads;
    }

    public void setRemove_ads_2(String remove_ads_2) {
        this.remove_ads_2 = remove_ads_2;
    }

    public void setRemove_ads_4(String remove_ads_4) {
        this.remove_ads_4 = remove_ads_4;
    }

    public void setRemove_ads_5(String remove_ads_5) {
        this.remove_ads_5 = remove_ads_5;
    }
}
