/*
 * Row that shows a pair of related texts: a note's title in the first field and its body in the
 * second.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Note;

public class GlosbeSimmilarItem extends FrameLayout {

    @BindView(R.id.txt_from_glosbe_simiar_item)
    TextView txtFrom;
    @BindView(R.id.txt_to_glosbe_simiar_item)
    TextView txtTo;


    public GlosbeSimmilarItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.translator_glosbe_similar_item, null);
        // Binding searches the inflated view itself, so it works before that view is attached to
        // this frame.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setSimmilar(Note note) {
        txtFrom.setText(note.getTitle());
        txtTo.setText(note.getBody());
    }
}
