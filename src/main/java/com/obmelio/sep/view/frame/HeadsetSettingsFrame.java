/*
 * Shows the headset control settings: an editable rewind time and two labels whose numbers follow
 * it. On construction the stored rewind time is copied into the shared static
 * DisplayDefaults.delayMillis and shown in the field and in both labels. Each edit writes the new
 * value back to that static and to AppPreferences, then rewrites the labels, with the double-click
 * label getting twice the value.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.UiUtils;

public class HeadsetSettingsFrame extends FrameLayout {
    @BindView(R.id.edt_time_rewind_headset_dialog)
    EditText edtTimeRewind;
    @BindView(R.id.txt_single_click_headset_control_dialog)
    TextView txtSingleClick;
    @BindView(R.id.txt_double_click_headset_control_dialog)
    TextView txtDoubleClick;

    public HeadsetSettingsFrame(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.headset_control_dialog, null);
        addView(view);
        ButterKnife.bind(this, view);
        // Must be set before updateLabels, which reads it.
        DisplayDefaults.delayMillis = AppPreferences.getRewindTime();
        updateLabels();
        // The text is filled in before the watcher is attached, so loading it does not write the
        // preference.
        edtTimeRewind.setText(String.valueOf(AppPreferences.getRewindTime()));
        edtTimeRewind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text the non-negative check rejects falls back to the resource default, which is
                // stored as well. Typing 5 stores 5 and sets the labels to 5 and 10.
                if (UiUtils.isNonNegativeInt(s.toString())) DisplayDefaults.delayMillis = Integer.parseInt(s.toString());
                    else DisplayDefaults.delayMillis = getResources().getInteger(R.integer.default_media_rewind_time);
                AppPreferences.setRewindTime(DisplayDefaults.delayMillis);
                updateLabels();
            }
        });
        edtTimeRewind.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                // Returning false leaves the touch to the EditText's own handling once focus is
                // enabled.
                return false;
            }
        });
    }


    /**
     * Every run of digits in the current label text is replaced, so the previous value is
     * overwritten on each call. With delayMillis 5, a single-click label showing 3 shows 5, and
     * the double-click label shows 10.
     */
    private void updateLabels() {
        txtSingleClick.setText(txtSingleClick.getText().toString().replaceAll("\\d+",
                String.valueOf(DisplayDefaults.delayMillis)));
        txtDoubleClick.setText(txtDoubleClick.getText().toString().replaceAll("\\d+",
                String.valueOf(2 * DisplayDefaults.delayMillis)));
    }
}
