/*
 * Row of text buttons, one per SortOrder, placed in a FlowLayout that wraps them. A tap first
 * notifies the FilterSelectorListener with the button's SortOrder, then bolds that button and sets
 * the others to normal. setSelect and setSelectedFilter apply the same bolding from code without
 * notifying.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import com.obmelio.b.usecase.SortOrder;
import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.CustomTextButton;

import org.apmem.tools.layouts.FlowLayout;

public class FilterSelectorView extends FrameLayout {

    private SortOrder                       selectedFilter;
    private FilterSelectorListener          listener;
    private FlowLayout                      filterLayout;

    public FilterSelectorView(Context context) {
        super(context);
        initButtons();
    }

    private CustomTextButton createFilterButton(SortOrder sortOrder) {
        final CustomTextButton item = new CustomTextButton(getContext());
        // The label is the order's toString and the tag is the order itself, which the click
        // handler and both selection methods read back.
        item.setText(sortOrder.toString());
        item.setTag(sortOrder);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final SortOrder filter = (SortOrder) v.getTag();
                // The listener is told before the style changes, and it must be set before the
                // first tap.
                listener.onFilterSelected(filter);
                setSelect(filter);
            }
        });
        return item;
    }

    private void initButtons() {
        filterLayout = new FlowLayout(getContext());
        addView(filterLayout);

        filterLayout.addView(createFilterButton(SortOrder.MostViewed));
        filterLayout.addView(createFilterButton(SortOrder.MostDownloaded));
        filterLayout.addView(createFilterButton(SortOrder.MostFavorited));
        filterLayout.addView(createFilterButton(SortOrder.MostCommented));


        // Gives every button, the first included, the same left margin by editing its existing
        // layout params in place.
        final int margin = getResources().getDimensionPixelSize(R.dimen.translator_frame_margin_a);
        for(int i = 0; i < filterLayout.getChildCount(); i++) {
            final FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) filterLayout.getChildAt(i).getLayoutParams();
            layoutParams.leftMargin = margin;
        }
    }

    public void setListener(FilterSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Tags are compared by reference. For example, setSelect(SortOrder.MostFavorited) bolds the
     * third button and sets the other three to normal, while null leaves all four normal.
     */
    public void setSelect(SortOrder aFilter) {
        for(int i = 0; i < filterLayout.getChildCount(); i++) {
            if (filterLayout.getChildAt(i).getTag() == aFilter) {
                ((CustomTextButton) filterLayout.getChildAt(i)).setTextStyle(Typeface.BOLD);
            } else {
                ((CustomTextButton) filterLayout.getChildAt(i)).setTextStyle(Typeface.NORMAL);
            }
            // Records the order last passed to setSelect.
            selectedFilter = aFilter;
        }
    }

    /**
     * Applies the same bolding as setSelect but leaves the selectedFilter field as it was.
     */
    public void setSelectedFilter(SortOrder selectedFilter) {
        for(int i = 0; i < filterLayout.getChildCount(); i++) {
            final CustomTextButton child = (CustomTextButton) filterLayout.getChildAt(i);
            if (child.getTag() == selectedFilter) {
                child.setTextStyle(Typeface.BOLD);
            } else {
                child.setTextStyle(Typeface.NORMAL);
            }
        }
    }

    public interface FilterSelectorListener {
        void onFilterSelected(SortOrder pFilter);
    }
}
