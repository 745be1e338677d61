/*
 * Copies a ProgramSummary's key, descriptive, timing, category and program fields and its opened
 * flag into a new domain Progress; a null summary maps to null.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Progress;
import com.obmelio.model.ProgramSummary;

public class ProgressMapper {

    public Progress map(ProgramSummary programSummary) {
        // Left null when programSummary is null, so callers must handle a null Progress.
        Progress progress = null;
        if (programSummary != null) {
            progress = new Progress();
            progress.setKey(programSummary.getKey());
            progress.setPreviousChildKey(programSummary.getPreviousChildKey());
            progress.setDescription(programSummary.getDescription());
            progress.setImage(programSummary.getImage());
            progress.setName(programSummary.getName());
            progress.setLink(programSummary.getLink());
            progress.setTime(programSummary.getTime());
            progress.setFormatedTime(programSummary.getFormatedTime());
            // Underscore-named source getters feed camel-case Progress setters; both time values
            // are copied as stored.
            progress.setProgramTime(programSummary.getProgram_time());
            progress.setCategoryTime(programSummary.getCategory_time());
            progress.setCategory(programSummary.getCategory());
            progress.setProgram(programSummary.getProgram());
            progress.setOpened(programSummary.isOpened());
        }

        return progress;
    }
}
