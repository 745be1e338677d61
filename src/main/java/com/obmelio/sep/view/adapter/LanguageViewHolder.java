/*
 * Holder whose item view is itself the LanguagesItemFrame that shows the language text.
 */
package com.obmelio.sep.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.LanguagesItemFrame;

class LanguageViewHolder extends RecyclerView.ViewHolder {
    public LanguagesItemFrame languageItem;

    public LanguageViewHolder(View itemView) {
        super(itemView);
        // The cast requires the root of the inflated row layout to be a LanguagesItemFrame.
        languageItem = (LanguagesItemFrame) itemView;
    }
}
