package com.obmelio.sep.view.browser.model;

import java.io.File;

/**
 * FileDialog options class.
 */
public class BrowserOptions {

    /**
     * Sort order.
     */
    public int sortOrder = 0;

    /**
     * Filter mode.
     */
    public int filterMode = 0;

    /**
     * Root directory.
     */
    public File rootDir = new File("/sdcard");

    /**
     * Start directory.
     */
    public File startDir = new File("/sdcard");

    /**
     * Extensions list.
     */
    public String[] extensions = null;

}
