/*
 * Converts an Author into an AuthorModel by copying its photo URL into avatar and its name into
 * name; a null author gives null.
 */
package com.obmelio.sep.mapper;

import com.obmelio.domain.Author;
import com.obmelio.sep.model.AuthorModel;

public class AuthorMapper {

    public AuthorModel toModel(Author dto){
        AuthorModel model = null;
        if(dto != null) {
            model = new AuthorModel();
            model.setAvatar(dto.getPhotoUrl());
            model.setName(dto.getName());
        }
        return model;
    }
}
