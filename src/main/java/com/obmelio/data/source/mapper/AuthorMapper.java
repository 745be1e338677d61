/*
 * Copies an AuthorEntity's photo URL and name into a new domain Author; a null entity maps to
 * null, not an empty Author.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Author;
import com.obmelio.model.AuthorEntity;

public class AuthorMapper {

    public Author map(AuthorEntity entity) {
        Author author = null;
        if (entity != null) {
            author = new Author();
            author.setPhotoUrl(entity.getPhotoUrl());
            author.setName(entity.getName());
        }

        return author;
    }
}
