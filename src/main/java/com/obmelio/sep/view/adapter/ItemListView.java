/*
 * Contract for a list of TimedModel items: clear it, get the current item, find a ContentModel's
 * index, select or remove by key, and read its size.
 */
package com.obmelio.sep.view.adapter;

import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.TimedModel;

public interface ItemListView<T extends TimedModel> {
    void clear();

    T getItem();

    int indexOf(ContentModel contentModel);

    void selectKey(String str);

    void removeKey(String str);

    int size();
}
