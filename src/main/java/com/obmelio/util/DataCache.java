/*
 * Keeps two process-wide static maps of per-key user state, one of SubjectProgress and one of
 * CategoryState. Each map is installed through its setter and then read or extended by key. Both
 * maps start null, so setSubjectStates and setCategoryStates must run before any put or
 * getCategoryState call. Only getSubjectState tolerates an unset map, returning null.
 */
package com.obmelio.util;

import com.obmelio.model.CategoryState;
import com.obmelio.model.SubjectProgress;

import java.util.HashMap;

public class DataCache {
    private static HashMap<String, SubjectProgress> subjectStates;
    private static HashMap<String, CategoryState> categoryStates;

    public static CategoryState getCategoryState(String key) {
        return categoryStates.get(key);
    }

    public static HashMap<String, SubjectProgress> getSubjectStates() {
        return subjectStates;
    }

    public static void putSubjectState(String key, SubjectProgress subjectState) {
        subjectStates.put(key, subjectState);
    }

    public static void putCategoryState(String key, CategoryState categoryState) {
        categoryStates.put(key, categoryState);
    }

    /**
     * Stores the caller's map reference itself, so later puts also change that caller's map.
     */
    public static void setSubjectStates(HashMap<String, SubjectProgress> subjectStates) {
        DataCache.subjectStates = subjectStates;
    }

    public static SubjectProgress getSubjectState(String key) {
        if (subjectStates == null) {
            return null;
        }

        return subjectStates.get(key);
    }

    public static HashMap<String, CategoryState> getCategoryStates() {
        return categoryStates;
    }

    public static void setCategoryStates(HashMap<String, CategoryState> categoryStates) {
        DataCache.categoryStates = categoryStates;
    }
}
