/*
 * Chooses what happens when the headset is unplugged: exit the application or switch audio to the
 * loudspeaker. The choice is stored as that action's text under headsetAction in the default
 * shared preferences. The stored text becomes an index, 1 for the loudspeaker text and 0 for
 * anything else, both in the constructor and when the dialog is cancelled. Taps update selected,
 * and OK converts it back to text and saves it.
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

public class HeadsetUnplugPreference extends DialogPreference {
	private int selected;
	
	public HeadsetUnplugPreference (Context context, AttributeSet attrs) {
		super(context, attrs);
		// With nothing stored, the default text gives index 0, Exit application.
		String action = PreferenceManager.getDefaultSharedPreferences(getContext())
    			.getString("headsetAction", "Exit application");
		
		if (action.equals("Set audio output to loudspeaker")) {
			selected = 1;
		} else {
			selected = 0;
		}
	}
	
	@Override
	protected void onBindView (View view) {
		super.onBindView(view);
        TypedArray attrs = getContext().obtainStyledAttributes(AppStyles.ThemeAttrs.AppTheme);
        int summaryColor = attrs.getColor(R.styleable.AppTheme_appPreferenceTextColor, Color.DKGRAY);
        attrs.recycle();
        TextView title = (TextView)view.findViewById(android.R.id.title);
        title.setTextColor(summaryColor);
        TextView summary = (TextView)view.findViewById(android.R.id.summary);
        summary.setTextColor(summaryColor);
	}

    private List<String> actions = null;

    @Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setTitle("Choose a action");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int position) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                // Only index 0 maps to the exit text; every other value saves the loudspeaker
                // text, matching the two-entry list below.
                if (selected == 0) {
                    editor.putString("headsetAction", "Exit application");
                } else {
                    editor.putString("headsetAction", "Set audio output to loudspeaker");
                }
                editor.commit();
                
                notifyChanged();
        	}
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int which) {
                // Resets selected from the saved value here, because, unlike the button-press
                // dialog, this one does not re-read it when opening.
                String action = PreferenceManager.getDefaultSharedPreferences(getContext())
                        .getString("headsetAction", "Exit application");
                selected = action.equals("Set audio output to loudspeaker") ? 1 : 0;
        	}
        });

        // The order must match the 0 and 1 mapping used in the constructor and on OK.
        actions = new ArrayList<String>();
        actions.add("Exit application");
        actions.add("Set audio output to loudspeaker");

        builder.setSingleChoiceItems(
        		new FontTypeArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice, actions),
        		selected, new DialogInterface.OnClickListener() {
				
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selected = which;
					}
				});
	}
    
    public class FontTypeArrayAdapter extends ArrayAdapter<String> {
        public FontTypeArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view;
            // Rows get fixed black text and pixel padding regardless of theme.
            textView.setTextColor(Color.BLACK);
            textView.setPadding(10, 3, 3, 3);

            return view;
        }
    }
}
