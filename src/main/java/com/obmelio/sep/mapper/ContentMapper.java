/*
 * Converts between the Episode domain object and ContentModel in both directions. toModel copies
 * every field one to one except image, which is run through TextUtils2.decodeGzipText. toDto
 * copies image back as it is, so a round trip can return a different image string. The two
 * directions also handle null differently: toModel returns null, while toDto returns an empty
 * Episode.
 */
package com.obmelio.sep.mapper;

import com.obmelio.domain.Episode;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.util.TextUtils2;

public class ContentMapper {

    public Episode toDto(ContentModel model){
        // dto starts as a new Episode, so a null model yields an Episode with default field values
        // rather than null.
        Episode dto = new Episode();
        if(model != null) {
            dto = new Episode();
            dto.setKey(model.getKey());
            dto.setPreviousChildKey(model.getPreviousChildKey());
            dto.setTime(model.getTime());
            dto.setFormatedTime(model.getFormatedTime());
            dto.setLink(model.getLink());
            dto.setName(model.getName());
            dto.setCategory(model.getCategory());
            dto.setSubject(model.getSubject());
            dto.setViews(model.getViews());
            dto.setComments(model.getComments());
            dto.setShares(model.getShares());
            dto.setFavorites(model.getFavorites());
            dto.setDownloads(model.getDownloads());
            // The model's is-prefixed getters feed the DTO's plain setters here, while toModel
            // writes through the model's setIsOpened-style setters.
            dto.setOpened(model.isOpened());
            dto.setFavorited(model.isFavorited());
            dto.setDownloaded(model.isDownloaded());
            // The model's underscore-named time strings map to the camel-case Episode properties,
            // in both directions.
            dto.setProgramTime(model.getProgram_time());
            dto.setCategoryTime(model.getCategory_time());
            dto.setSubjectTime(model.getSubject_time());
            dto.setDescription(model.getDescription());
            dto.setImage(model.getImage());
        }
        return dto;
    }

    public ContentModel toModel(Episode dto){
        ContentModel model = null;
        if(dto != null){
            model = new ContentModel();
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            model.setTime(dto.getTime());
            model.setFormatedTime(dto.getFormatedTime());
            model.setLink(dto.getLink());
            model.setName(dto.getName());
            model.setCategory(dto.getCategory());
            model.setSubject(dto.getSubject());
            model.setViews(dto.getViews());
            model.setComments(dto.getComments());
            model.setShares(dto.getShares());
            model.setFavorites(dto.getFavorites());
            model.setDownloads(dto.getDownloads());
            model.setIsOpened(dto.isOpened());
            model.setIsFavorited(dto.isFavorited());
            model.setIsDownloaded(dto.isDownloaded());
            model.setProgram_time(dto.getProgramTime());
            model.setCategory_time(dto.getCategoryTime());
            model.setSubject_time(dto.getSubjectTime());
            model.setDescription(dto.getDescription());
            // An exception thrown by decodeGzipText propagates out of toModel, and no model is
            // returned.
            model.setImage(TextUtils2.decodeGzipText(dto.getImage()));
        }

        return model;
    }
}
