package com.obmelio.sep;

import com.obmelio.util.Logger;

/**
 * Records which lesson page is requested, before its page is loaded (the view itself is counted
 * by the listing use cases once the page is there).
 */
public final class PageTracker {

    private static String lastPage;

    private PageTracker() {
    }

    public static void track(String pageKey) {
        lastPage = pageKey;
        Logger.logMessage("page", pageKey);
    }

    public static String getLastPage() {
        return lastPage;
    }
}
