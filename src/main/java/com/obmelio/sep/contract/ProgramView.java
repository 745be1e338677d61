/*
 * Program screen that takes the list of program names and shows labelled items built from either
 * an ItemModel or a Topic.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.Topic;

import java.util.ArrayList;

public interface ProgramView extends ScreenView {
    void setListProgramIsDNS(ArrayList<String> list);

    void showItem(String label, ItemModel model);

    void showItem(String label, Topic model);
}
