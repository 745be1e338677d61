package com.obmelio.sep.mapper;

import com.obmelio.dto.Media;
import com.obmelio.sep.model.HeaderModel;

public class HeaderMapper {

    /**
     * A null dto gives null; otherwise the five Media fields, thumbnail included, are copied into
     * a new HeaderModel.
     */
    public HeaderModel toModel(Media dto){
        HeaderModel model = null;
        if(dto != null) {
            model = new HeaderModel();
            model.setSubtitle(dto.getSubtitle());
            model.setTitle(dto.getTitle());
            model.setUrl(dto.getUrl());
            model.setThumbnail(dto.getThumbnail());
            model.setId(dto.getId());
        }
        return model;
    }
}
