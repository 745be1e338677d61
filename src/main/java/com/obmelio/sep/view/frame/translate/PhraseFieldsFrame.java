/*
 * Shows a phrase heading followed by a flowing row of sound items, one per gloss or audio string.
 * Child 0 is always the heading TextView added at construction, and every later child is a
 * GlosbeSoundItem. populateFields grows or shrinks that tail to match the list before binding each
 * item to its entry. setPhrase and setAudios feed it, and updateItemState changes the
 * selectability of all items at once.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Index;
import com.obmelio.sep.data.Text;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeSelectionListener;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeSoundItem;
import com.obmelio.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PhraseFieldsFrame extends FlowLayout {
    TextView phraseView;

    public PhraseFieldsFrame(Context context) {
        super(context);
        initViews();
    }

    public PhraseFieldsFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void populateFields(final ArrayList<Text> glosses, SparseBooleanArray itemStates) {
        // newCount is the gap between entries and existing items, e.g. three glosses with a
        // heading and one item give 3 - (2 - 1) = 2. The callback adds one item per call; only
        // newly added items get the padding rule, and reused items keep their own.
        int newCount = glosses.size() - (getChildCount() - 1);
        final int padding = UiUtils.dpToPx(getContext(), 5);
        try {
            UiUtils.adjustChildCount(this, newCount, new UiUtils.ViewGroupCallback() {
                @Override
                public void apply(ViewGroup parent) {
                    GlosbeSoundItem item = new GlosbeSoundItem(getContext());
                    parent.addView(item);
                    if (parent.getChildCount() <= glosses.size()) {//right padding separates the item from the next one
                        item.setPadding(0, 0, padding, 0);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while resizing is only logged, and binding then uses whatever children
            // exist.
            Logger.logThrowable(e);
        }
        for (int i = 1; i < getChildCount(); i++) {
            // Skips surplus items when the list is shorter than the children present.
            if (i - 1 < glosses.size()) {
                GlosbeSoundItem translationItem = (GlosbeSoundItem) getChildAt(i);
                translationItem.bind(glosses.get(i - 1), itemStates);
            }
        }
    }

    private void initViews() {
        phraseView = new TextView(getContext());
        // Full width makes the heading take its own line in the flow, so the items wrap below it.
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.text_small);
        phraseView.setLayoutParams(layoutParams);
        phraseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_normal));
        addView(phraseView);
    }

    public void setPhrase(Index index, SparseBooleanArray itemStates) {
        // A null index hides the whole frame, and the next non-null index shows it again. A
        // missing glossary binds an empty list with no item states.
        if (index != null) {
            this.setVisibility(VISIBLE);
            if (index.getHeading() != null && !index.getHeading().equals("")) {
                phraseView.setVisibility(VISIBLE);
                phraseView.setText(index.getHeading());
            } else {
                phraseView.setVisibility(GONE);
            }
            ArrayList<Text> glosses = index.getGlossary();
            if (glosses != null) {
                populateFields(glosses, itemStates);
            } else {
                populateFields(new ArrayList<Text>(), null);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    public void updateItemState(boolean selectable, GlosbeSelectionListener listener) {
        // Starts at 1 because child 0 is the heading, not an item.
        for (int i = 1; i < getChildCount(); i++) {
            GlosbeSoundItem translation = (GlosbeSoundItem) getChildAt(i);
            translation.setSelectable(selectable, listener);
        }
    }

    public void setAudios(List<String> audios) {
        ArrayList<Text> textList = new ArrayList<>();
        for (int i = 0; i < audios.size(); i++) {
            // Audio strings are wrapped as Text entries built with -1 and bound without item
            // states.
            Text text = new Text(-1);
            text.setText(audios.get(i));
            textList.add(text);
        }
        populateFields(textList, null);
    }

    public void setPhraseFields(String phrase) {
        // Changes only the heading text; its visibility stays as setPhrase last left it.
        phraseView.setText(phrase);
    }
}
