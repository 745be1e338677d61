/*
 * A list row for one offline dictionary, built in code as a checkbox, a name-and-status column and
 * a delete button laid out horizontally. setValues binds a BglWordEntry and decides the row state:
 * starred entries get a working checkbox that writes getPlayable, and unstarred ones show an
 * import-failed message with a disabled checkbox. showWaiting, setImportPercent, finishImport and
 * showImportFailed drive the import progress text. The importing flag keeps setValues from
 * overwriting that text until finishImport clears it and reload rebinds. Toggle and delete events
 * go to the Listener, which must be set before the user can tap the row.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.e.a.BglWordEntry;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class DictionaryItemView extends LinearLayout {
    CheckBox checkBox;
    TextView nameView, statusView;
    CustomImageButton deleteButton;

    /**
     * Entry currently bound; it is null until setValues runs, so reload, finishImport and the
     * delete click all depend on a prior setValues call.
     */
    private BglWordEntry dict;
    private Listener listener;
    /**
     * True from showWaiting until finishImport; while set, setValues only refreshes the name and
     * leaves the progress text and controls as they are.
     */
    private boolean importing;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public DictionaryItemView(Context c) {
        super(c);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        // The checkbox is inflated without a parent, so it gets explicit wrap-content params
        // before it is added.
        checkBox = (CheckBox) inflate(getContext(), R.layout.simple_checkbox, null);
        checkBox.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(checkBox);
        LinearLayout content = new LinearLayout(getContext());
        // Zero width with weight 1 lets the text column take all space left between the checkbox
        // and the fixed-size delete button.
        LayoutParams cfg = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        cfg.weight = 1;
        content.setOrientation(VERTICAL);
        content.setLayoutParams(cfg);
        nameView = new TextView(getContext());
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        nameView.setTypeface(null, Typeface.BOLD);
        nameView.setTextColor(ThemeIcons.getIconAltColor());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.translator_frame_margin_a);
        // Vertical margins are a third of the horizontal ones; for a 24px dimension that gives 8px
        // above and below.
        layoutParams.topMargin = layoutParams.bottomMargin = layoutParams.leftMargin / 3;
        nameView.setLayoutParams(layoutParams);
        statusView = new TextView(getContext());
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        // The same LayoutParams object is shared with nameView, so changing it affects both text
        // views.
        statusView.setLayoutParams(layoutParams);
        nameView.setTextColor(ThemeIcons.getIconAltColor());
        content.addView(nameView);
        content.addView(statusView);
        addView(content);
        deleteButton = new CustomImageButton(getContext());
        int btnSize = getResources().getDimensionPixelSize(R.dimen.image_button_normal);
        cfg = new LayoutParams(btnSize, btnSize);
        deleteButton.setLayoutParams(cfg);
        deleteButton.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_delete).sizeRes(R.dimen.icon_small).color(ThemeIcons.getIconColor()));
        addView(deleteButton);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the row and its entry are passed so the listener can remove the view as
                // well as the data.
                listener.onDeleted(DictionaryItemView.this, dict);
            }
        });
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void reload() {
        // After finishImport has cleared importing and starred the entry, this rebinding moves the
        // row from progress text to the enabled-checkbox state.
        setValues(dict);
    }

    public void showImportFailed() {
        statusView.setText(R.string.import_failed);
        statusView.setTextColor(Color.RED);
    }

    public void showWaiting() {
        importing = true;
        statusView.setText(R.string.waiting_to_import);
    }

    public void finishImport() {
        importing = false;
        // Only updates the entry and the flag; the row does not redraw until reload or setValues
        // is called.
        dict.setStarred(true);
    }

    public BglWordEntry getDict() {
        return dict;
    }

    public void setImportPercent(int percent) {
        // The percent goes straight into the text, so a call with 42 shows "Importing 42%".
        statusView.setText("Importing " + percent + "%");
    }

    public void setValues(BglWordEntry dict) {
        this.dict = dict;
        nameView.setText(dict.getHeadWord());
        if (!importing) {
            // Only successfully imported dictionaries can be enabled; enabled ones cannot be deleted
            if (dict.getStarred()) {
                statusView.setTextColor(ThemeIcons.getIconAltColor());
                statusView.setVisibility(GONE);
                checkBox.setEnabled(true);
                statusView.setText("");
                checkBox.setChecked(dict.getPlayable());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The entry is updated before the listener is told, so onToggled sees the
                        // new value.
                        DictionaryItemView.this.dict.setPlayable(isChecked);
                        // Hides delete while the dictionary is checked, the same rule applied at
                        // bind time below.
                        if (isChecked) {
                            deleteButton.setVisibility(GONE);
                        } else {
                            deleteButton.setVisibility(VISIBLE);
                        }
                        listener.onToggled(DictionaryItemView.this.dict);
                    }
                });
                if (dict.getPlayable()) {
                    deleteButton.setVisibility(GONE);
                } else {
                    deleteButton.setVisibility(VISIBLE);
                }
            } else {
                // An entry that is not starred is shown as failed: the checkbox is unchecked and
                // disabled, and delete stays available.
                statusView.setTextColor(Color.RED);
                statusView.setText(R.string.import_failed);
                checkBox.setEnabled(false);
                checkBox.setChecked(false);
                deleteButton.setVisibility(VISIBLE);
            }
        }
    }

    public interface Listener {
        void onToggled(BglWordEntry item);

        void onDeleted(DictionaryItemView itemView, BglWordEntry item);
    }
}
