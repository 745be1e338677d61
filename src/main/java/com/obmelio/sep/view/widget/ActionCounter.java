/*
 * Shows a tappable meter whose value, capped at 100, is kept in AppPreferences. Construction
 * inflates the layout, binds the two images and restores the saved value. Each tap adds one, saves
 * the value and shows it in a toast. setProgress draws the value by giving the second image a left
 * padding derived from it.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.view.util.SettingsStore;

public class ActionCounter extends FrameLayout {

    @BindView(R.id.img_account_counter_one) ImageView imageOne;
    @BindView(R.id.img_account_counter_two) ImageView imageTwo;

    private int percent;

    public ActionCounter(Context context) {
        super(context);
        init();
    }

    public ActionCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        View view = inflate(getContext(), R.layout.action_counter_layout, null);
        addView(view);
        // Right padding comes from a dimension resource and overrides any padding set from XML.
        setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.image_button_padding), 0);

        // Binding must happen before setProgress below, which uses imageTwo.
        ButterKnife.bind(this, view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one. setProgress caps the value at 100, and the new value is
                // written back to AppPreferences.
                percent = percent + 1;
                setProgress(percent);
                AppPreferences.setActionCounter(ActionCounter.this.percent);
                SettingsStore.showToast(getContext(), String.format(getResources().getString(R.string.percent_to_start_ad), percent));
            }
        });

        setProgress(AppPreferences.getActionCounter());
    }

    /**
     * Only the upper bound is clamped; a value below 0 is stored as given.
     */
    public void setProgress(int percent) {

        if (percent > 100) {
            this.percent = 100;
        } else {
            this.percent = percent;
        }
        int width = getResources().getDimensionPixelSize(R.dimen.action_counter_width);
        // Integer arithmetic, with width*percent taken before dividing by 100. For a width of 40
        // and percent 25: 40*25/100 = 10, then -40+10 = -30, then *2 = -60. At 100 the padding is
        // 0.
        width = (-width + width * this.percent / 100) * 2;
        imageTwo.setPadding(width, 0, 0, 0);
        imageTwo.invalidate();
    }
}
