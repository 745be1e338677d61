/*
 * Holds one process-wide Document in a static field, null until setConfig runs.
 */
package com.obmelio.sep;

import com.obmelio.sep.model.Document;

public class ConfigHolder {

    private static Document config;

    public static Document getConfig() {
        return config;
    }

    public static void setConfig(Document config) {
        ConfigHolder.config = config;
    }
}
