/*
 * A titled group of cards built from the collection_group layout: a clickable header with the
 * group name, a help button, a tinted check icon and a container of CardRowView rows. init creates
 * one empty row. addItem places each item in the first row that is not full, and it appends a new
 * row when all rows are full. bind stores the key, the topic and the selection listener. A header
 * click reports the key to that listener, and addItem hands the listener to the row, so cells
 * added before any listener is set hold null.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.Topic;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.fragment.NativeDashFragment;

public class CollectionGroupView extends FrameLayout {
    
    private TextView nameText;
    private CustomImageButton descriptionButton;
    private LinearLayout itemContainer;
    private ImageView checkedIcon;
    private View headerView;
    private int checkedColor;
    
    private Topic group;
    private String key;
    private NativeDashFragment.SelectionListener listener;
    
    public CollectionGroupView(Context context) {
        
        super(context);
        
        init();
    }
    
    private void init() {
        
        // The theme's checked color tints both the name text and the check icon.
        checkedColor = ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appCheckedColor);
        View view = inflate(getContext(), R.layout.collection_group, null);
        addView(view);
        nameText = (TextView) view.findViewById(R.id.txt_name_collection_group);
        nameText.setTextColor(checkedColor);
        descriptionButton = (CustomImageButton) view.findViewById(R.id.btn_description_collection_group);
        descriptionButton.setImage(ThemeIcons.getHelpIcon());
        itemContainer = (LinearLayout) view.findViewById(R.id.view_container_collection_group);
        
        checkedIcon = (ImageView) view.findViewById(R.id.img_checked_collection_group);
        headerView = view.findViewById(R.id.view_name_collection_group);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Reads the listener field at click time, so a later setListener also changes what
                // the header calls.
                listener.onProgrammeSelected(key);
            }
        });
        
        // One empty row exists from the start, so the first addItem finds a row that is not full.
        addRow();
    }
    
    private CardRowView addRow() {
        
        CardRowView childView = new CardRowView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                               LinearLayout.LayoutParams.WRAP_CONTENT);
        childView.setLayoutParams(layoutParams);
        itemContainer.addView(childView);
        
        return childView;
    }
    
    public void addItem(String key, ItemModel item, boolean isHashtagOpened) {
        
        CardRowView rowView = null;
        // Scans rows in order: with 3 columns and rows [full, one item], the item goes into the
        // second row; if both were full, a third row would be added.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            CardRowView nativeCollectionRow = (CardRowView) itemContainer.getChildAt(i);
            if (!nativeCollectionRow.isFull()) {
                rowView = nativeCollectionRow;
                break;
            }
        }
        
        if (rowView == null) {
            rowView = addRow();
        }
        
        // The row's cells keep the listener passed here, so a later setListener does not change
        // cells that were already added.
        rowView.addItem(key, item, listener, isHashtagOpened);
    }
    
    public LinearLayout getItemContainer() {
        
        return itemContainer;
    }
    
    public void bind(String key, final Topic category, NativeDashFragment.SelectionListener listener) {
        
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                ((MainActivity) getContext()).showProgramDescription(category);
            }
        });
        this.key = key;
        group = category;
        // With a null category, the title and the help button keep whatever state they had.
        if (category != null) {
            nameText.setText(category.getLength());
            // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
            // shift when there is no value.
            if (category.getValue() != null) {
                descriptionButton.setVisibility(View.VISIBLE);
            } else {
                descriptionButton.setVisibility(View.INVISIBLE);
            }
        }
        this.listener = listener;
    }
    
    public String getKey() {
        
        return key;
    }
    
    public void setListener(NativeDashFragment.SelectionListener listener) {
        
        this.listener = listener;
    }
    
    @Override
    public void setSelected(boolean isSelected) {
        
        if (isSelected) {
            checkedIcon.setVisibility(VISIBLE);
            checkedIcon.setColorFilter(checkedColor);
        } else {
            checkedIcon.setVisibility(GONE);
        }
    }
}
