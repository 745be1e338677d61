package com.obmelio.sep.mapper;

import com.obmelio.dto.Category;
import com.obmelio.sep.model.ItemModel;

public class ItemMapper {

    /**
     * A null dto gives null. Key and previousChildKey are also copied from the Category, so the
     * keyed part of the item is filled here.
     */
    public ItemModel toModel(Category dto){
        ItemModel model = null;
        if(dto != null) {
            model = new ItemModel();
            model.setImageUrl(dto.getImageUrl());
            model.setCategory(dto.getCategory());
            model.setSubject(dto.getSubject());
            model.setLink(dto.getLink());
            model.setSummary(dto.getSummary());
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            model.setOpened(dto.isOpened());
            model.setTitle(dto.getTitle());
        }
        return model;
    }
}
