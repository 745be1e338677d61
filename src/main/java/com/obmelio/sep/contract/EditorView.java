/*
 * Editor screen that clears, reads its text and item count, shows a CommentModel, sets a caption
 * and saves.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.CommentModel;

public interface EditorView extends ScreenView {
    void clear();

    String getText();

    int getItems();

    void showItem(CommentModel entry);

    void setCaption(String caption);

    void save();
}
