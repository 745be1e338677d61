/*
 * Row that shows one declension as HTML text beside the shared author label; the text view sits in
 * the content layout returned by getValuesContent.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Answer;
import com.obmelio.sep.data.Unit;
import com.obmelio.sep.view.util.UiUtils;

import java.util.Map;

public class GlosbeDeclensionItem extends GlosbeBaseItemWithAuthor {

    @BindView(R.id.txt_declension_item)
    TextView textView;

    public GlosbeDeclensionItem(Context context) {
        super(context);
    }

    public void bind(Unit declensionUnit, Map<Integer, Answer> authorsMap){
        textView.setText(UiUtils.fromHtml(declensionUnit.getText()));
        // The unit's getLength value is passed on as the author id.
        super.setAuthor(declensionUnit.getLength(), authorsMap);
    }

    @Override
    View getValuesContent() {
        return inflate(getContext(), R.layout.translator_glosbe_declension_item, null);
    }
}
