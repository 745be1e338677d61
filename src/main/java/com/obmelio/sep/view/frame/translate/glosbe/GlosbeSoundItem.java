/*
 * Selectable row whose main view is a button that plays a sound. bind stores the item's text in
 * the button's tag, and a click passes that tag to an AudioPlayer that is created on the first
 * click and reused afterwards.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import com.obmelio.sep.AudioPlayer;
import com.obmelio.sep.data.Text;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.CustomImageButton;

public class GlosbeSoundItem extends GlosbeSelectableItem {

    private AudioPlayer audioPlayer;

    public GlosbeSoundItem(Context context) {
        super(context);
    }

    @Override
    protected View createMainView() {

        // Runs from the base constructor after it set full-width params, so this row ends up
        // wrap-content. The spacer already exists at this point, which the zero-width call below
        // relies on.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

        CustomImageButton soundButton = new CustomImageButton(getContext());
        soundButton.setImage(ThemeIcons.getVolumeIcon());

        soundButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(audioPlayer == null)
                    audioPlayer = new AudioPlayer(getContext());

                audioPlayer.play((String)v.getTag());
            }
        });

        setSpaceWithCheckbox(0);

        return soundButton;
    }

    public void bind(Text sound_url, SparseBooleanArray set){
        super.bind(sound_url, set);

        getMainView().setTag(sound_url.getText());
    }

    public void setValue(String value){
        getMainView().setTag(value);
    }
}
