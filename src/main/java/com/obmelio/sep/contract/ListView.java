/*
 * Screen that receives content items and lessons one at a time; ListType tells it whether it lists
 * lessons or subjects.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.Schedule;

public interface ListView extends ScreenView {
    void addItem(ContentModel itemModel);

    void addLesson(Schedule schedule);

    void setListType(ListType listType);

    enum ListType {
        lessons,
        subjects
    }
}
