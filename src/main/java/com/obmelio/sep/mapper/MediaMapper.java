package com.obmelio.sep.mapper;

import com.obmelio.dto.Programme;
import com.obmelio.sep.model.Topic;

public class MediaMapper {

    /**
     * A null dto gives null; otherwise the Programme's fields, including visibility and keys, are
     * copied into a new Topic.
     */
    public Topic toModel(Programme dto){
        Topic model = null;
        if(dto != null) {
            model = new Topic();
            model.setLabel(dto.getLabel());
            model.setFooter(dto.getFooter());
            model.setCaption(dto.getCaption());
            model.setHeader(dto.getHeader());
            model.setLength(dto.getLength());
            model.setVisible(dto.isVisible());
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            model.setLength(dto.getLength());
        }
        return model;
    }
}
