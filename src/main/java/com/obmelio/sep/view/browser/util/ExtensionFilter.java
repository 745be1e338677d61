package com.obmelio.sep.view.browser.util;

import com.obmelio.sep.view.browser.model.BrowserOptions;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts readable directories in every mode. Files are accepted only when filterMode is not 1 and
 * the name ends with a listed extension.
 */
public class ExtensionFilter implements FileFilter {

    private final String[] extensions;

    private BrowserOptions options;

    /**
     * Create a new extension filter with the list of extensions.
     *
     * @param options The browser options holding the extensions.
     */
    public ExtensionFilter(BrowserOptions options) {
        if (options.extensions != null) {
            this.extensions = options.extensions;
        } else {
            this.extensions = new String[]{""};
        }

        this.options = options;
    }

    @Override
    public boolean accept(File file) {

        boolean ret = false;

        // A directory that cannot be read is not accepted here and is checked by name like a file.
        if (file.isDirectory() && file.canRead()) {
            ret = true;
        } else {

            // filter mode 1 accepts readable directories only
            if (options.filterMode == 1) {
                return false;
            }

            // Only the file name is lowercased, so extensions must be given in lower case to
            // match.
            String name = file.getName().toLowerCase();

            for (String ext : this.extensions) {
                if (name.endsWith(ext)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }
}
