/*
 * Base horizontal row made of a hidden checkbox, a spacer and a main view supplied by the
 * subclass. bind sets the checkbox from a selection map keyed by the item's value and remembers
 * the item. setSelectable shows or hides the checkbox and stores the listener that a checkbox
 * click reports the item's value to.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Measure;
import com.obmelio.sep.view.util.UiUtils;

public abstract class GlosbeSelectableItem extends LinearLayout implements View.OnClickListener{

    private Space spacer;
    private CheckBox checkBox;
    private View mainView;

    private Measure selectableModel;

    private GlosbeSelectionListener selectionListener;

    public GlosbeSelectableItem(Context context) {
        super(context);
        initViews();
    }

    public GlosbeSelectableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        checkBox = (CheckBox)inflate(getContext(), R.layout.simple_checkbox, null);
        addView(checkBox);// should always be at pos 0

        checkBox.setVisibility(View.GONE);
        checkBox.setOnClickListener(this);

        spacer = new Space(getContext());
        // The default gap is 6 dp converted to pixels; setSpaceWithCheckbox replaces it with a raw
        // pixel width.
        spacer.setLayoutParams(new LayoutParams(UiUtils.dpToPx(getContext(), 6), LayoutParams.MATCH_PARENT));
        addView(spacer);// should always be at pos 1

        // Runs inside the base constructor, after the layout params and the spacer exist, so
        // subclasses may replace the params or resize the spacer here. Their own constructor
        // bodies have not run yet.
        mainView = createMainView();
        addView(mainView);// should always be at pos 2

    }

    protected abstract View createMainView();

    public void bind(Measure item, SparseBooleanArray selections){
        if(item != null) {
            // SparseBooleanArray.get returns false for a missing key, so values not in the map
            // come out unchecked.
            if(selections != null && selections.get(item.getValue()))
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);
        }

        // The model is stored even when it is null. A null item leaves the checked state as it
        // was, and later checkbox clicks then do nothing.
        selectableModel = item;
    }

    public void setSelectable(boolean selectable, GlosbeSelectionListener listener){

        selectionListener = listener;

        if(selectable) {
            checkBox.setVisibility(VISIBLE);
        }
        else {
            checkBox.setVisibility(GONE);
        }

    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    public View getMainView(){
        return mainView;
    }

    public Measure getSelectableModel(){
        return selectableModel;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled itself when this runs. The listener gets the model's
        // value, the same key used for the selection lookup, so setSelectable must have been given
        // a non-null listener.
        if(selectableModel != null)
            selectionListener.onSelect(selectableModel.getValue());
    }

    protected void setSpaceWithCheckbox(int spaceWithCheckbox){
        spacer.setLayoutParams(new LayoutParams(spaceWithCheckbox, LayoutParams.MATCH_PARENT));
    }
}
