/*
 * Builds a language list row on HighlightableLinearLayout: both constructors inflate the row
 * layout, bind txtText to it with ButterKnife and add it as a child; setText then writes the
 * label.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.HighlightableLinearLayout;

public class LanguagesItemFrame extends HighlightableLinearLayout{
	@BindView(R.id.txt_languages_item)
	TextView txtText;

	public LanguagesItemFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LanguagesItemFrame(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View view = inflate(getContext(), R.layout.languages_item_layout, null);
		// Binding has to happen before setText is called, or txtText is still null.
		ButterKnife.bind(this, view);
		addView(view);
	}

	public void setText(String text) {
		txtText.setText(text);
	}
}
