/*
 * Row for one translation entry: an optional bold caption line, a phrase fields area, a list of
 * meanings and an author label. bind fills each part from a Group and the shared selection map.
 * setSelectable passes the mode to the caption and meaning rows but not to the phrase area.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Answer;
import com.obmelio.sep.data.Group;
import com.obmelio.sep.view.frame.translate.PhraseFieldsFrame;

import java.util.Map;

public class GlosbeTucItem extends GlosbeBaseItemWithAuthor {

    /**
     * Assigned in getValuesContent during the base constructor and not part of the annotation
     * binding, so unbind never clears it.
     */
    GlosbeTextSelectableItem meaningText;
    @BindView(R.id.frase_fields_frame_glosbe_tuc_item)
    PhraseFieldsFrame phraseFieldsFrame;
    @BindView(R.id.glosbe_meanings_frame_glosbe_tuc_item)
    GlosbeMeaningsFrame glosbeMeaningsFrame;

    public GlosbeTucItem(Context context) {
        super(context);
    }

    public void bind(Group tuc, Map<Integer, Answer> authorsMap, SparseBooleanArray set) {
        // A missing caption hides the line, so stale text from an earlier bind is not left
        // showing.
        if(tuc.getCaption() != null) {
            meaningText.bind(tuc.getCaption(), set);
            meaningText.setVisibility(VISIBLE);
        }
        else {
            meaningText.setVisibility(GONE);
        }

        phraseFieldsFrame.setPhrase(tuc.getIndex(), set);

        glosbeMeaningsFrame.setMeanings(tuc.getItems(), set);

        // Only the first number is used as the author id. A missing or empty list leaves the
        // label untouched.
        if (tuc.getNumbers() != null && tuc.getNumbers().size() > 0)
            super.setAuthor(tuc.getNumbers().get(0), authorsMap);
    }

    public void setSelectable(boolean selectable, GlosbeSelectionListener listener){
        meaningText.setSelectable(selectable, listener);
        glosbeMeaningsFrame.setSelectable(selectable, listener);
    }

    @Override
    View getValuesContent() {
        View view = inflate(getContext(), R.layout.translator_glosbe_tuc_item, null);
        meaningText = (GlosbeTextSelectableItem)view.findViewById(R.id.glosbe_mean_tuc_item_glosbe_tuc_item);
        meaningText.setTextStyle(Typeface.BOLD);
        return view;
    }
}
