/*
 * Maps a SubjectEntity to a domain Programme, copying name, image, description, link, keys, dns
 * flag and priority one to one.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Programme;
import com.obmelio.model.SubjectEntity;

public class SubjectMapper {

    public Programme map(SubjectEntity subjectEntity) {
        // Stays null for a null subjectEntity; no empty Programme is built.
        Programme programme = null;
        if (subjectEntity != null) {
            programme = new Programme();
            programme.setName(subjectEntity.getName());
            programme.setImage(subjectEntity.getImage());
            programme.setDescription(subjectEntity.getDescription());
            programme.setLink(subjectEntity.getLink());
            programme.setKey(subjectEntity.getKey());
            programme.setPreviousChildKey(subjectEntity.getPreviousChildKey());
            programme.setDns(subjectEntity.isDns());
            programme.setPriority(subjectEntity.getPriority());
        }

        return programme;
    }
}
