package com.obmelio.sep.view.chooser.listener;

/**
 * Receives the absolute paths picked in a FileChooserDialog.
 */
public interface FileSelectedListener {
    void onFilesSelected(String[] filenames);
}
