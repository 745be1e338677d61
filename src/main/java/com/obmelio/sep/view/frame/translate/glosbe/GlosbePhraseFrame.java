/*
 * Header that shows a phrase and a star button for its saved state. The button starts with the
 * outline star, and setIsSaved switches between the filled and outline icons. A click only
 * notifies the SaveListener, so the icon changes only when the caller next calls setIsSaved.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.CustomImageButton;

public class GlosbePhraseFrame extends FrameLayout {

    private SaveListener listener;

    private TextView phraseText;
    private CustomImageButton saveButton;
    private boolean saved;

    public GlosbePhraseFrame(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        View view = inflate(getContext(), R.layout.glosbe_phrase_frame, null);
        phraseText = (TextView)view.findViewById(R.id.txt_phrase_glosbe_phrase);
        saveButton = (CustomImageButton)view.findViewById(R.id.img_save_glosbe_phrase);

        saveButton.setImage(ThemeIcons.getStarOutlineIcon());

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setListener must run before the button can be
                // clicked.
                listener.onSave();
            }
        });

        addView(view);
    }

    public interface SaveListener{
        void onSave();
    }

    public String getPhrase(){
        // Returns the text as currently shown, which is whatever setPhrase last set.
        return phraseText.getText().toString();
    }

    public void setIsSaved(boolean saved) {
        this.saved = saved;

        if(saved)
            saveButton.setImage(ThemeIcons.getStarIcon());
        else
            saveButton.setImage(ThemeIcons.getStarOutlineIcon());
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    public void setPhrase(String phrase){
        phraseText.setText(phrase);
    }
}
