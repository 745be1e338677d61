package com.obmelio.sep.view.browser.model;

import java.util.HashMap;
import java.util.Set;

/**
 * A single static map shared by all callers, keyed by path. Adding an entry whose path is already
 * present replaces the earlier entry.
 */
public class FileEntryCache {

    private static HashMap<String, FileEntry> entries = new HashMap<String, FileEntry>();

    /**
     * Clear the cache.
     */
    public static void clear() {
        entries.clear();
    }

    /**
     * Add the given entry to the cache, keyed by its path.
     *
     * @param entry The entry to add to the cache.
     */
    public static void add(FileEntry entry) {
        entries.put(entry.getPath(), entry);
    }

    /**
     * Remove an entry.
     *
     * @param name The path of the entry.
     */
    public static void remove(String name) {
        entries.remove(name);
    }

    /**
     * Replace the whole set of entries in the cache.
     *
     * @param entry The entry that is added to the cache.
     */
    public static void replace(FileEntry entry) {
        // After this call the cache holds exactly one entry.
        entries.clear();
        FileEntryCache.entries.put(entry.getPath(), entry);
    }

    /**
     * Returns true if the entry already exists.
     *
     * @param name The path of the entry in the cache.
     * @return True if the entry exists.
     */
    public static boolean contains(String name) {
        return entries.containsKey(name);
    }

    /**
     * Returns the paths of the entries in the cache.
     *
     * @return The entry paths in an array.
     */
    public static String[] getNames() {
        String[] names;

        // The order of the returned paths follows the HashMap's iteration order, not insertion
        // order. An empty cache gives an empty array.
        Set<String> keys = entries.keySet();

        names = new String[keys.size()];
        int i = 0;
        for (String key : keys) {
            names[i] = key;
            i++;
        }

        return names;
    }

    /**
     * Returns the number of entries.
     *
     * @return The number of entries.
     */
    public static int size() {
        return entries.size();
    }
}
