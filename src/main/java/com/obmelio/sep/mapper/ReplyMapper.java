package com.obmelio.sep.mapper;

import com.obmelio.dto.Progress;
import com.obmelio.sep.model.Schedule;
import com.obmelio.util.TextUtils2;

public class ReplyMapper {

    /**
     * A null dto gives null.
     */
    public Schedule toModel(Progress dto){
        Schedule model = null;
        if(dto != null) {
            model = new Schedule();
            model.setKey(dto.getKey());
            model.setPreviousChildKey(dto.getPreviousChildKey());
            model.setTeacher(dto.getTeacher());
            // Only room goes through TextUtils2.decodeGzipText; every other field is copied
            // unchanged.
            model.setRoom(TextUtils2.decodeGzipText(dto.getRoom()));
            model.setSubject(dto.getSubject());
            model.setTitle(dto.getTitle());
            model.setTime(dto.getTime());
            model.setGrade(dto.getGrade());
            model.setProgramTime(dto.getProgramTime());
            model.setCategoryTime(dto.getCategoryTime());
            model.setPosition(dto.getPosition());
            model.setText(dto.getText());
            model.setActive(dto.isActive());

        }
        return model;
    }
}
