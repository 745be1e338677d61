/*
 * A horizontal row that pairs an inflated checkbox with an unseen-only label, and the checkbox
 * starts from AppPreferences.isUnseenOnly. This view does not listen to the checkbox. Callers
 * change it through setCheckBoxValue and enable or disable both views together through setEnabled.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.view.util.ThemeIcons;

public class UnseenFilter extends LinearLayout {
    
    private CheckBox checkBox;
    private TextView textView;
    
    public UnseenFilter(Context context) {
        
        super(context);
        
        init();
    }
    
    public UnseenFilter(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        
        init();
    }
    
    private void init() {
        
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        
        checkBox = (CheckBox) inflate(getContext(), R.layout.unseen_checkbox_layout, null);
        
        textView = new TextView(getContext());
        // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
        textView.setText(R.string.unseen_only);
        textView.setTextColor(ThemeIcons.getIconAltColor());
        
        addView(checkBox);
        // The right padding applies to the whole row, whichever child is added after it.
        setPadding(0, 0, (int) getResources().getDimension(R.dimen.icon_big), 0);
        addView(textView);
        
        checkBox.setChecked(AppPreferences.isUnseenOnly());
    }
    
    public void setCheckBoxValue(boolean value) {
        
        checkBox.setChecked(value);
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        
        super.setEnabled(enabled);
        // The checkbox keeps its own enabled state, so it has to be switched explicitly along with
        // the row.
        checkBox.setEnabled(enabled);
    }
    
}
