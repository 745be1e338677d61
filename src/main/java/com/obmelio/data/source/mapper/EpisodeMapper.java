/*
 * Turns a ProgramDetail into a domain Episode by copying its identity, timing, user-state flags,
 * counters and display fields one to one. A null ProgramDetail yields null.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Episode;
import com.obmelio.model.ProgramDetail;

public class EpisodeMapper {

    public Episode map(ProgramDetail programDetail) {
        // Returned unchanged when programDetail is null; no Episode is created in that case.
        Episode episode = null;
        if (programDetail != null) {
            episode = new Episode();
            episode.setKey(programDetail.getKey());
            episode.setPreviousChildKey(programDetail.getPreviousChildKey());
            episode.setTime(programDetail.getTime());
            episode.setFormatedTime(programDetail.getFormatedTime());
            episode.setLink(programDetail.getLink());
            episode.setCategory(programDetail.getCategory());
            episode.setSubject(programDetail.getSubject());
            episode.setName(programDetail.getName());
            // The opened, favorited and downloaded flags carry per-user state straight from the
            // source object.
            episode.setOpened(programDetail.isOpened());
            episode.setFavorited(programDetail.isFavorited());
            episode.setDownloaded(programDetail.isDownloaded());
            episode.setViews(programDetail.getViews());
            episode.setComments(programDetail.getComments());
            episode.setFavorites(programDetail.getFavorites());
            episode.setDownloads(programDetail.getDownloads());
            episode.setShares(programDetail.getShares());
            // Underscore-named getters on ProgramDetail feed camel-case setters on Episode; a
            // rename on either side must keep this pairing.
            episode.setProgramTime(programDetail.getProgram_time());
            episode.setCategoryTime(programDetail.getCategory_time());
            episode.setSubjectTime(programDetail.getSubject_time());
            episode.setDescription(programDetail.getDescription());
            episode.setImage(programDetail.getImage());
        }

        return episode;
    }
}
