/*
 * A list row that inflates radio_list_item, binds its radio button and label with ButterKnife, and
 * implements Checkable by passing isChecked, setChecked and toggle to the radio button, so the row
 * itself can be checked as one item.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;

public class RadioItem extends FrameLayout implements Checkable {

    @BindView(R.id.raiobutton_radio_list_item)
    AppCompatRadioButton radioButton;

    @BindView(R.id.text_radio_list_item)
    TextView textView;

    public RadioItem(Context context) {

        super(context);
        initView();
    }

    public RadioItem(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView();
    }

    private void initView() {

        View view = inflate(getContext(), R.layout.radio_list_item, null);
        addView(view);
        // Binding uses the inflated view as its source, so the fields stay null until this runs;
        // both constructors call it before returning.
        ButterKnife.bind(this, view);
    }

    public TextView getTextView() {

        return textView;
    }

    @Override
    public boolean isChecked() {

        return radioButton.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {

        radioButton.setChecked(checked);
    }

    @Override
    public void toggle() {

        radioButton.setChecked(!radioButton.isChecked());
    }
}
