/*
 * Builds a HeaderModel from a Media, copying five strings: subtitle takes video, title audioS2,
 * url audioS1, thumbnail transcript and id the key. A null Media gives null.
 */
package com.obmelio.sep.mapper;

import com.obmelio.domain.Media;
import com.obmelio.sep.model.HeaderModel;

public class HeaderMapper {

    public HeaderModel toModel(Media dto){
        HeaderModel model = null;
        if(dto != null) {
            model = new HeaderModel();
            model.setSubtitle(dto.getVideo());
            model.setTitle(dto.getAudioS2());
            model.setUrl(dto.getAudioS1());
            model.setThumbnail(dto.getTranscript());
            model.setId(dto.getKey());
        }
        return model;
    }
}
