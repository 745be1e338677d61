/*
 * Backs the single-choice dialogs of these preferences with a RecyclerView adapter of RadioItem
 * rows. It holds the labels, the checked index and a ListType that decides per-row styling:
 * type-face lists draw each label in its own font and font-size lists at its own size. Clicks move
 * the checked index inside the adapter, and the owning preference reads it back through
 * getSelectedPosition when the dialog is confirmed.
 */
package com.obmelio.sep.view.preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.RadioItem;

import java.lang.reflect.InvocationTargetException;

public class RadioButtonItemAdapter extends RecyclerView.Adapter<RadioItemViewHolder> {

    private Context context;
    private String[] items;
    /**
     * The only mutable state. It is changed by row clicks and read by both binding and
     * getSelectedPosition.
     */
    private int selectedPosition;
    private ListType listType;

    public RadioButtonItemAdapter(Context context, String[] items,
                                  int selectedPosition, ListType listType) {

        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listType = listType;
    }

    /**
     * Maps a font-size label to a size in sp, from 12 for the first name to 28 for the fifth in
     * steps of 4. Any unmatched text falls back to 12.
     */
    public static float getTextSize(String text) {

        float fontSize = 12;

        if (text.equals(FontSizePreference.fontSizes[0])) {
            fontSize = 12;
        } else if (text.equals(FontSizePreference.fontSizes[1])) {
            fontSize = 16;
        } else if (text.equals(FontSizePreference.fontSizes[2])) {
            fontSize = 20;
        } else if (text.equals(FontSizePreference.fontSizes[3])) {
            fontSize = 24;
        } else if (text.equals(FontSizePreference.fontSizes[4])) {
            fontSize = 28;
        }

        return fontSize;
    }

    /**
     * Returns the asset font for the first name and a system family for the next three. It returns
     * null for unmatched text, and setTypeface(null) then uses the default typeface.
     */
    public static Typeface getTypeface(String text, Context context) {

        Typeface typeface = null;

        if (text.equals(FontTypePreference.typeFaceNames[0])) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Monaco.ttf");
        } else if (text.equals(FontTypePreference.typeFaceNames[1])) {
            typeface = Typeface.MONOSPACE;
        } else if (text.equals(FontTypePreference.typeFaceNames[2])) {
            typeface = Typeface.SERIF;
        } else if (text.equals(FontTypePreference.typeFaceNames[3])) {
            typeface = Typeface.SANS_SERIF;
        }

        return typeface;
    }

    @Override
    public int getItemCount() {

        return items.length;
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id.
        return position;
    }

    @Override

    public void onBindViewHolder(final RadioItemViewHolder holder, final int position) {

        final RadioItem radioItem = holder.radioItem;
        // The tag carries the row's current position so the click handler reads the right index
        // after the holder is recycled to another row.
        radioItem.setTag(position);
        TextView textView = radioItem.getTextView();
        textView.setText(items[position]);

        // LINE_SPACING_LIST and DNS rows get no per-label styling.
        if (listType == ListType.TYPE_FACE_LIST) {
            textView.setTypeface(getTypeface(items[position].toString(), context));
        } else if (listType == ListType.FONT_SIZE_LIST) {
            textView.setTextSize(getTextSize(items[position].toString()));
        }

        // Padding values are raw pixels.
        textView.setPadding(10, 3, 3, 3);

        if (position == selectedPosition) {
            radioItem.setChecked(true);
        } else {
            radioItem.setChecked(false);
        }

        radioItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: with row 2 checked, tapping row 4 marks row 2 for a rebind, checks row
                // 4 and sets selectedPosition to 4. Row 2 is unchecked when it rebinds, because
                // its position no longer matches. Tapping the already checked row does nothing, so
                // the choice can't be cleared.
                int tag = (int) view.getTag();
                if (tag != selectedPosition) {
                    notifyItemChanged(selectedPosition);
                    // The tapped row was unchecked, because tag differs from selectedPosition, so
                    // toggling checks it.
                    radioItem.setChecked(!radioItem.isChecked());
                    selectedPosition = tag;
                }
            }
        });
    }

    @Override
    public RadioItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout_* attributes are not applied. The root
        // must be a RadioItem because the holder casts it.
        final View item = LayoutInflater.from(context).inflate(R.layout.radio_list_item_layout, null);

        try {
            // Each reflection failure is rethrown unchecked, so a missing or failing constructor
            // crashes the list.
            return RadioItemViewHolder.class.getDeclaredConstructor(View.class).newInstance(item);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public enum ListType {FONT_SIZE_LIST, TYPE_FACE_LIST, LINE_SPACING_LIST, DNS}
}
