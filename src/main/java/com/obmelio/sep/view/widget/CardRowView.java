/*
 * A horizontal row holding a fixed number of CardItemView cells, one per collection_grid_columns.
 * All cells are created up front and the row stays hidden until the first item is placed. addItem
 * binds the first cell whose key is still null, and it raises the full flag once the last column
 * is bound. CollectionGroupView checks that flag before it picks a row.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obmelio.sep.R;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.view.fragment.NativeDashFragment;

public class CardRowView extends LinearLayout {
    
    private int columns;
    private int padding;
    private boolean full;
    
    public CardRowView(Context context) {
        
        super(context);
        init();
    }
    
    private void init() {
        
        columns = getResources().getInteger(R.integer.collection_grid_columns);
        setOrientation(HORIZONTAL);
        padding = getResources().getDimensionPixelSize(R.dimen.card_list_padding);
        for (int i = 0; i < columns; i++) {
            CardItemView childView = new CardItemView(getContext());
            setupLayoutParams(childView);
            addView(childView);
        }
        setVisibility(GONE);
    }
    
    private void setupLayoutParams(View childView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                                                      getResources().getDimensionPixelSize(R.dimen.hashtag_height));
        // Half the padding on each side puts a full padding between neighbours: with padding 16,
        // cells sit 8 + 8 = 16 px apart and 8 px from the row edges.
        layoutParams.leftMargin = padding / 2;
        layoutParams.rightMargin = padding / 2;
        layoutParams.bottomMargin = padding;
        // Equal weight 1 on every cell splits the row width evenly across the columns.
        layoutParams.weight = 1;
        childView.setLayoutParams(layoutParams);
    }
    
    public void addItem(String key, final ItemModel hashtag, final NativeDashFragment.SelectionListener listener, boolean isOpened) {
        
        for (int i = 0; i < getChildCount(); i++) {
            CardItemView childView = (CardItemView) getChildAt(i);
            if (childView.getKey() == null) {
                childView.bind(key, hashtag);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        // Each click reports the cell's key and opened state to the listener and
                        // stores that same state in AppPreferences.
                        listener.onCategorySelected(((CardItemView) v).getKey(), ((CardItemView) v).isItemChecked());
                        AppPreferences.setSelectedCategoryHasSubject(((CardItemView) v).isItemChecked());
                    }
                });
                childView.setIsSelected(isOpened);
                // Only the last index sets full: with 3 columns, the third call binds index 2 and
                // marks the row full.
                if (i == columns - 1) {
                    full = true;
                }
                // Stops after one cell, so each call places a single item; if every cell already
                // has a key, nothing is bound but the row is still shown.
                break;
            }
        }
        setVisibility(View.VISIBLE);
    }
    
    public boolean isFull() {
        
        return full;
    }
    
}
