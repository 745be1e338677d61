/*
 * Converts a MediaItem into a domain Media, passing the two audio fields, the transcript and the
 * video through TextUtils2.decodeGzipText and copying the key as is; null maps to null.
 */
package com.obmelio.data.source.mapper;

import com.obmelio.domain.Media;
import com.obmelio.model.MediaItem;
import com.obmelio.util.TextUtils2;

public class MediaMapper {

    public Media map(MediaItem entity) {
        Media media = null;
        if (entity != null) {
            media = new Media();
            media.setAudioS1(TextUtils2.decodeGzipText(entity.getAudioS1()));
            media.setAudioS2(TextUtils2.decodeGzipText(entity.getAudioS2()));
            media.setTranscript(TextUtils2.decodeGzipText(entity.getTranscript()));
            media.setVideo(TextUtils2.decodeGzipText(entity.getVideo()));
            media.setKey(entity.getKey());
        }

        return media;
    }
}
