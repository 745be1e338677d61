/*
 * Base for preferences that show the current choice as text in the row's widget area. Subclasses
 * supply the labels, the selected index and the click behaviour. The base installs the click
 * listener and, on every bind, shows the chosen label and colours the title and summary from the
 * app theme.
 */
package com.obmelio.sep.view.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.AppStyles;
import com.obmelio.sep.R;

public abstract class TextPreference extends Preference {

    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWidgetLayoutResource(R.layout.preference_text);
        // Called while the subclass is still being constructed, so the listener returned must not
        // depend on subclass fields at that moment; LineSpacingPreference's listener reads
        // selected only when clicked.
        setOnPreferenceClickListener(getPreferenceClickListener());
    }

    abstract protected String[] getItems();

    abstract protected int getSelectedPosition();

    abstract protected OnPreferenceClickListener getPreferenceClickListener();

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView textView = (TextView) view.findViewById(R.id.txt_preference_text);

        String[] items = getItems();

        // getSelectedPosition must lie within getItems(), or this throws.
        textView.setText(items[getSelectedPosition()]);

        TextView title = (TextView) view.findViewById(android.R.id.title);
        TypedArray res = getContext().obtainStyledAttributes(AppStyles.ThemeAttrs.AppTheme);
        // Dark gray is used when the theme doesn't define the attribute. The TypedArray is
        // recycled straight after the read.
        int textColor = res.getColor(R.styleable.AppTheme_appPreferenceTextColor, Color.DKGRAY);
        res.recycle();
        title.setTextColor(textColor);

        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        summary.setTextColor(textColor);
    }
}
