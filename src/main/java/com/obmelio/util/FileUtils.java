/*
 * Works on one media folder under external storage: it builds the folder's path, creates it, lists
 * file base names, and finds or deletes a file by base name. A file matches when its name is the
 * base name followed by a dot, so any extension is accepted.
 */
package com.obmelio.util;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FileUtils {
    public static String getMediaDirectory() {
        return Environment.getExternalStorageDirectory() + File.separator + "SEP" + File.separator + "media" + File.separator;
    }

    public static void deleteFile(String fileName) {
        File file = findFirstFileWithPrefix(fileName);
        if (file != null) {
            boolean deleted = file.delete();
            Logger.logMessage("delete", deleted);
        }
    }

    public static File findFirstFileWithPrefix(final String prefix) {
        File dir = new File(FileUtils.getMediaDirectory());

        File [] result = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File directory, String fileName) {
                // The dot keeps prefix abc from matching abcd.mp3 while still matching abc.mp3.
                return fileName.startsWith(prefix + ".");
            }
        });

        // listFiles returns null when the folder is missing or unreadable, and its order is
        // unspecified, so with several matches any one may be returned.
        return result != null && result.length > 0 ? result[0] : null;
    }

    public static void ensureMediaDirectory() {
        File mediaDir = new File(FileUtils.getMediaDirectory());
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
    }

    public static ArrayList<String> listMediaNames() {
        ArrayList<String> names = new ArrayList<>();

        File mediaDir = new File(FileUtils.getMediaDirectory());
        String [] fileNames = mediaDir.list();
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                String fileName = fileNames[i];
                // getBaseName drops the path and the last extension, so clip.mp3 gives clip, the
                // form that findFirstFileWithPrefix takes.
                String name = org.apache.commons.io.FilenameUtils.getBaseName(fileName);
                names.add(name);
            }
        }

        return names;
    }
}
