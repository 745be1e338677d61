/*
 * Converts a Programme into a Topic, copying name, image, description, link, priority, the isDns
 * flag and both keys. A null Programme gives null.
 */
package com.obmelio.sep.mapper;

import com.obmelio.domain.Programme;
import com.obmelio.sep.model.Topic;

public class MediaMapper {

    public Topic toModel(Programme dto){
        Topic model = null;
        if(dto != null) {
            model = new Topic();
            model.setLabel(dto.getName());
            model.setFooter(dto.getImage());
            model.setCaption(dto.getDescription());
            model.setHeader(dto.getLink());
            model.setLength(dto.getPriority());
            // visible takes the isDns flag, the only boolean in the mapping.
            model.setVisible(dto.isDns());
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            model.setLength(dto.getPriority());
        }
        return model;
    }
}
