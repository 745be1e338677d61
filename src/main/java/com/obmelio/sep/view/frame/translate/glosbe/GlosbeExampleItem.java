/*
 * Row that shows an example as one or two selectable text lines plus an author label. bind always
 * fills the first line, and fills and shows the second only when the example has an end part; the
 * author comes from getLength. setSelectable gives the same mode and listener to both lines.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Answer;
import com.obmelio.sep.data.Span;

import java.util.Map;

public class GlosbeExampleItem extends GlosbeBaseItemWithAuthor {

    @BindView(R.id.txt_first_glosbe_example_item)
    GlosbeTextSelectableItem txtFirst;
    @BindView(R.id.txt_second_glosbe_example_item)
    GlosbeTextSelectableItem txtSecond;

    public GlosbeExampleItem(Context context) {
        super(context);
    }

    public void bind(Span example, Map<Integer, Answer> authorsMap, SparseBooleanArray set) {
        txtFirst.bind(example.getStart(), set);

        if(example.getEnd() != null){
            txtSecond.bind(example.getEnd(), set);
            txtSecond.setVisibility(VISIBLE);
        }
        else {
            // GONE takes the line out of the layout; its earlier content stays but is not shown.
            txtSecond.setVisibility(GONE);
        }

        super.setAuthor(example.getLength(), authorsMap);
    }

    public void setSelectable(boolean selectable, GlosbeSelectionListener listener){
        txtFirst.setSelectable(selectable, listener);
        txtSecond.setSelectable(selectable, listener);
    }

    @Override
    View getValuesContent() {
        return inflate(getContext(), R.layout.translator_glosbe_example_item, null);
    }
}
