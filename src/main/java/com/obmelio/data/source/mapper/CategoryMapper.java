/*
 * Builds a domain Category from a CategoryEntity by copying every field one to one, including the
 * key, previous-child key and subject flag.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Category;
import com.obmelio.model.CategoryEntity;

public class CategoryMapper {

    public Category map(CategoryEntity entity) {
        // Stays null when entity is null, so callers must check the result before use.
        Category category = null;
        if (entity != null) {
            category = new Category();
            category.setDescription(entity.getDescription());
            category.setImage(entity.getImage());
            category.setName(entity.getName());
            category.setProgramKey(entity.getProgramKey());
            category.setColor(entity.getColor());
            category.setKey(entity.getKey());
            category.setPreviousChildKey(entity.getPreviousChildKey());
            category.setHasSubject(entity.isHasSubject());
            category.setLink(entity.getLink());
        }

        return category;
    }

}
