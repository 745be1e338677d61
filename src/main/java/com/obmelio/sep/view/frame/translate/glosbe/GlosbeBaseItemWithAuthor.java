/*
 * Base row that shows subclass-supplied content together with an author label. Construction
 * inflates a shared layout, places the view returned by getValuesContent in its values container,
 * and only then binds the annotated fields, so fields that live inside that content can be found.
 * setAuthor then fills the label from an id-to-answer map and keeps the matching answer as the
 * label's tag.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Answer;

import java.util.Map;

public abstract class GlosbeBaseItemWithAuthor extends FrameLayout {

    LinearLayout valuesContainer;
    @BindView(R.id.txt_author_glosbe_example_item)
    TextView txtAuthor;

    public GlosbeBaseItemWithAuthor(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.translator_glosbe_base_item_with_author, null);
        addView(view);
        valuesContainer = (LinearLayout) view.findViewById(R.id.view_container_values_glosbe_item_with_author);
        valuesContainer.addView(getValuesContent());
        ButterKnife.bind(this, view);

    }

    /**
     * A null or empty map, or an author id it lacks, changes nothing, so the label keeps any
     * earlier text.
     */
    public void setAuthor(int author, Map<Integer, Answer> authorsMap) {
        if (authorsMap != null && authorsMap.containsKey(author)) {
            Answer answer = authorsMap.get(author);
            txtAuthor.setText(answer.getLabel());
            txtAuthor.setTag(answer);
        }
    }

    /**
     * Runs inside the base constructor, before the subclass constructor body, so it must not rely
     * on state that the subclass constructor sets.
     */
    abstract View getValuesContent();
}
