/*
 * Turns a Category into an ItemModel, or returns null when the Category is null.
 */
package com.obmelio.sep.mapper;

import com.obmelio.domain.Category;
import com.obmelio.sep.model.ItemModel;

public class ItemMapper {

    public ItemModel toModel(Category dto){
        ItemModel model = null;
        if(dto != null) {
            model = new ItemModel();
            model.setImageUrl(dto.getDescription());
            model.setCategory(dto.getImage());
            model.setSubject(dto.getName());
            model.setLink(dto.getProgramKey());
            model.setSummary(dto.getColor());
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            // opened takes isHasSubject, the only boolean copied. setKey and setPreviousChildKey
            // are inherited by ItemModel from KeyedItem.
            model.setOpened(dto.isHasSubject());
            model.setTitle(dto.getLink());
        }
        return model;
    }
}
