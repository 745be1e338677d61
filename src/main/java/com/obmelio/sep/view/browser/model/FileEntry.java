package com.obmelio.sep.view.browser.model;

/**
 * One file or directory in a browser listing. The natural order puts directories first, then
 * compares names ignoring case.
 */
public class FileEntry implements Comparable {

    private long lastModified;

    private String name;

    private String path;

    private boolean directory;

    private boolean hidden;

    /**
     * Compare file entries. Directories come first, then entries are ordered by name.
     *
     * @param anotherEntry The entry to compare with.
     * @return The comparison result.
     */
    public int compareEntries(FileEntry anotherEntry) {
        // Two directories compare by lowercased name, so names that differ only in case compare as
        // equal.
        if (anotherEntry.isDirectory() && this.isDirectory()) {
            return this.name.toLowerCase().compareTo(anotherEntry.getName().toLowerCase());
        }
        // Two plain files use the same case-insensitive name comparison as directories.
        if (!anotherEntry.isDirectory() && !this.isDirectory()) {
            return this.name.toLowerCase().compareTo(anotherEntry.getName().toLowerCase());
        }
        // A file compared with a directory sorts after it.
        if (anotherEntry.isDirectory() && !this.isDirectory()) {
            return 1;
        }
        // The only case left is this entry being a directory and the other a file, so this one
        // sorts first.
        return -1;
    }

    /**
     * Returns the name of the entry.
     *
     * @return The name of the entry.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the last modified time.
     *
     * @param lastModified The last modified time.
     */
    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Set the name of the entry.
     *
     * @param name The name of the entry.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set whether the entry is a directory.
     *
     * @param directory true if the entry is a directory.
     */
    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    /**
     * Returns the path to the entry.
     *
     * @return The path to the entry.
     */
    public String getPath() {
        return path;
    }

    /**
     * Set the path of the entry.
     *
     * @param path The path of the entry.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Mark the file as hidden.
     *
     * @param hidden True if hidden.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Return true if this entry is a directory.
     *
     * @return True if this entry is a directory.
     */
    public boolean isDirectory() {
        return directory;
    }

    @Override
    public int compareTo(Object another) {
        // The argument must be a FileEntry, otherwise the cast throws ClassCastException.
        return this.compareEntries((FileEntry) another);
    }

    /**
     * Returns the last modified time.
     *
     * @return The last modified time.
     */
    public long getLastModified() {
        return this.lastModified;
    }

    /**
     * Returns true if hidden.
     *
     * @return True if hidden.
     */
    public boolean isHidden() {
        return this.hidden;
    }
}
