package com.obmelio.sep.view.browser.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obmelio.sep.view.browser.model.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Directory listing and storage permission helpers for the file browser.
 */
public class FileListing {

    /**
     * Lists the entries of the directory.
     *
     * @param directory The directory to list the entries.
     * @param filter    The extension filter.
     * @return The list of file entries.
     */
    public static ArrayList<FileEntry> listEntries(File directory, ExtensionFilter filter) {
        ArrayList<FileEntry> dirlist = new ArrayList<FileEntry>();
        try {
            // listFiles returns null when the directory cannot be listed. The loop then throws,
            // the catch below handles it, and an empty list is returned.
            File[] files = directory.listFiles(filter);
            for (File file : files) {
                // skip files that can't be read and hidden
                if (!file.canRead() || file.getName().startsWith(".")) {
                    continue;
                }
                FileEntry dir = new FileEntry();
                dir.setName(file.getName());
                dir.setDirectory(file.isDirectory());
                dir.setPath(file.getAbsolutePath());
                dir.setLastModified(file.lastModified());
                dirlist.add(dir);
            }
            // Uses FileEntry's natural order: directories first, then names ignoring case.
            Collections.sort(dirlist);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        return dirlist;
    }

    /**
     * Returns true if storage permissions have been granted for Android API 23+.
     *
     * @param context The calling context.
     * @return True if there is access, false otherwise.
     */
    public static boolean hasStoragePermission(Context context) {
        // Below API 23 the permission is granted at install time, so it is only checked at runtime
        // from M onward.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                || (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }
}
