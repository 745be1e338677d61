/*
 * Maps one headset button press pattern to an action chosen from a fixed list, stored as an int in
 * the default shared preferences. Each instance is identified by the integer in its
 * android:defaultValue attribute, which forms the key headsetPress<n> and also serves as the
 * default action index. The dialog re-reads the saved index each time it opens, updates selected
 * as the user taps, and writes it only on OK.
 */
package com.obmelio.sep.view.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obmelio.sep.AppStyles;
import com.obmelio.sep.R;

import java.util.ArrayList;
import java.util.List;

public class HeadsetButtonPressPreference extends DialogPreference {
	private int selected;
	/**
	 * Must parse as an integer, since Integer.valueOf throws otherwise; e.g. a defaultValue of 2
	 * uses key headsetPress2 and preselects Pause/Resume media player when nothing is saved.
	 */
	int pressValue;
	
	public HeadsetButtonPressPreference (Context context, AttributeSet attrs) {
		super(context, attrs);
    	String value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "defaultValue");
    	pressValue = Integer.valueOf(value);
    	selected = PreferenceManager.getDefaultSharedPreferences(getContext())
    			.getInt("headsetPress" + pressValue, pressValue);
	}

	@Override
	protected void onBindView (View view) {
		super.onBindView(view);
        // Same theme color as ColorPreference, with dark gray as fallback.
        TypedArray themeAttrs = getContext().obtainStyledAttributes(AppStyles.ThemeAttrs.AppTheme);
        int summaryColor = themeAttrs.getColor(R.styleable.AppTheme_appPreferenceTextColor, Color.DKGRAY);
        themeAttrs.recycle();
        TextView title = (TextView)view.findViewById(android.R.id.title);
        title.setTextColor(summaryColor);
        TextView summary = (TextView)view.findViewById(android.R.id.summary);
        summary.setTextColor(summaryColor);
	}
	
    private List<String> actions = null;

    @Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Re-read on every open so a choice that was tapped and then cancelled does not carry over
        // to the next showing.
        selected = PreferenceManager.getDefaultSharedPreferences(getContext())
        		.getInt("headsetPress" + pressValue, pressValue);
        builder.setTitle("Choose a action");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int position) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                editor.putInt("headsetPress" + pressValue, selected);
                editor.commit();
                notifyChanged();
        	}
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        	// Nothing to undo here, because selected is restored from preferences the next time
        	// the dialog opens.
        	public void onClick(DialogInterface dialog, int which) {}
        });

        // The saved int is a position in this list, so reordering or inserting entries changes the
        // meaning of values already stored.
        actions = new ArrayList<String>();
        actions.add("Cancel current repeat");
        actions.add("Rewind 1");
        actions.add("Pause/Resume media player");
        actions.add("Rewind 2");
        actions.add("On/Off repeat");
        actions.add("Next lesson");
        actions.add("Exit application");
        actions.add("Previous lesson");

        builder.setSingleChoiceItems(
        		new ActionArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice, actions),
        		selected, new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selected = which;
					}
				});
	}
    
    public class ActionArrayAdapter extends ArrayAdapter<String> {
        public ActionArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view;
            // Every row gets fixed black text and pixel padding regardless of theme.
            textView.setTextColor(Color.BLACK);
            textView.setPadding(10, 3, 3, 3);

            return view;
        }
    }
}
