/*
 * Maps a Progress onto a new Schedule, copying keys, text, times and flags. A null Progress gives
 * null.
 */
package com.obmelio.sep.mapper;

import com.obmelio.domain.Progress;
import com.obmelio.sep.model.Schedule;
import com.obmelio.util.TextUtils2;

public class ReplyMapper {

    public Schedule toModel(Progress dto){
        Schedule model = null;
        if(dto != null) {
            model = new Schedule();
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            model.setTeacher(dto.getDescription());
            // room is not copied directly: the image string passes through
            // TextUtils2.decodeGzipText and that return value is stored. An exception there ends
            // the mapping with nothing returned.
            model.setRoom(TextUtils2.decodeGzipText(dto.getImage()));
            model.setSubject(dto.getName());
            model.setTitle(dto.getLink());
            model.setTime(dto.getTime());
            model.setGrade(dto.getFormatedTime());
            model.setProgramTime(dto.getProgramTime());
            model.setCategoryTime(dto.getCategoryTime());
            model.setPosition(dto.getCategory());
            model.setText(dto.getProgram());
            // active reflects isOpened, the one boolean that is carried over.
            model.setActive(dto.isOpened());

        }
        return model;
    }
}
