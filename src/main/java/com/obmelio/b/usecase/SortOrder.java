/*
 * Four sort orders, each printing a readable label instead of its constant name.
 */
package com.obmelio.b.usecase;

public enum SortOrder {

    MostViewed("Most viewed"), MostDownloaded("Most downloaded"), MostFavorited("Most favorited"), MostCommented("Most commented");

    private String label;

    SortOrder(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // name() still returns MostViewed, while this returns Most viewed.
        return label;
    }
}
