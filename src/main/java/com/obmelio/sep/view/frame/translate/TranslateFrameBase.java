/*
 * Base for a search panel made of an input field, a GO button and a result area whose content the
 * subclass supplies through getMainView. Both the button and showPhrase lead to the subclass's
 * search method. currentText remembers the last searched text so that showPhrase can skip repeat
 * searches. The button also reports the text to the OnSearchListener.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.CustomTextButton;

public abstract class TranslateFrameBase extends FrameLayout {
    CustomTextButton translateButton;
    EditText inputField;
    FrameLayout resultContainer;
    protected String currentText;

    private OnSearchListener listener;

    public TranslateFrameBase(Context context) {
        super(context);
        // initViews runs inside this constructor, so a subclass's getMainView runs before the
        // subclass's own field initializers.
        initViews();
    }

    protected abstract void search(String input, String language);

    protected void initViews() {
        View layout = inflate(getContext(), R.layout.translator_frame, null);
        translateButton = (CustomTextButton) layout.findViewById(R.id.btn_search_translate_frame);
        inputField = (EditText) layout.findViewById(R.id.edit_translator_frame);
        resultContainer = (FrameLayout) layout.findViewById(R.id.translator_container_translator_frame);
        translateButton.setText("GO");
        translateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap always searches, even for repeated or empty text, and passes no language;
                // the listener gets null instead of an empty string and must be set before the
                // first tap.
                currentText = inputField.getText().toString();
                search(currentText, null);
                listener.onSearch(!inputField.getText().toString().equals("") ? inputField.getText().toString() : null);
            }
        });

        // Under the night theme the input background is tinted with the theme's input background
        // color.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night) {
            int color = ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appInputBackground);
            inputField.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        resultContainer.addView(getMainView());
        addView(layout);
    }

    public void showPhrase(String phrase, String language) {
        // A null or empty phrase never searches: it shows the empty state if nothing was searched
        // yet, and otherwise puts the last text back in the field.
        if (phrase == null || phrase.equals("")) {
            if (currentText == null) {
                showEmpty();
            } else {
                inputField.setText(currentText);
            }
            return;
        }
        inputField.setText(phrase);
        // A new phrase shows the small progress indicator and searches; calling again with the
        // same phrase only refills the field.
        if (!phrase.equals(currentText)) {
            currentText = phrase;
            ((MainActivity) getContext()).addProgressSmall();
            search(phrase, language);
        }
    }

    protected abstract void showEmpty();

    protected abstract View getMainView();

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public interface OnSearchListener {
        void onSearch(String phrase);
    }
}
