/*
 * Builds a row of tab titles for a ViewPager inside a horizontal scroll view and keeps it in step
 * with the pager. setViewPager fills the TabIndicatorView strip with one TextView per adapter page
 * and registers an InternalViewPagerListener. That listener moves the indicator and scrolls the
 * row while the pager scrolls, and marks the selected title. Tapping a title finds its index among
 * the strip's children and makes that page current. setDistributeEvenly has to be called before
 * setViewPager, because equal widths are applied only while the tabs are built.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one title per page (the adapter's page titles) in a horizontally
 * scrolling strip, with a colored underline (TabIndicatorView) that follows the pager's scroll.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator color of each tab position.
     */
    public interface TabColorizer {

        /**
         * @return color of the indicator under the tab at position.
         */
        int getColor(int position);
    }

    /**
     * Converted to pixels by the display density in createDefaultTabView; for example, 16 dp at
     * density 2 gives 32 px on every side of the title.
     */
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    /**
     * The scroll view's only child; the index of each child tab view equals its pager position,
     * which scrollToTab, the page listener and the click listener all rely on.
     */
    private final TabIndicatorView tabStrip;
    /**
     * 24 dp in pixels, left clear before the target tab when scrolling, so that tab does not sit
     * flush against the left edge.
     */
    private final int titleOffset;
    private ViewPager viewPager;
    /**
     * Read only in populateTabStrip, so changing it later does not resize tabs that already exist.
     */
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the scroll view's width when the tabs are narrower, so
        // weighted tabs have that width to share.
        setFillViewport(true);
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new TabIndicatorView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * When set, the tabs share the width of the layout equally.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Colors of the selected-tab indicator; several colors cycle over the positions.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setDefaultColors(colors);
    }

    /**
     * Binds the tabs to the pager: builds one tab per page of its adapter and follows its scroll.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clears tabs from any earlier pager so that a second call does not add to the old tabs.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background so that a tab gives touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty; scrollToTab and onPageScrolled then return early
        // because there are no children.
        if (adapter == null) {
            return;
        }
        final OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createDefaultTabView(getContext());
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Zero width with weight 1 makes the LinearLayout split its width equally; for
                // example, 3 tabs in 900 px get 300 px each.
                lp.width = 0;
                lp.weight = 1;
            }
            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
            // Sets the initial selection from the pager, since onPageSelected only reports later
            // changes.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolls the row to the pager's current page once the view joins a window.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // For example, with a tab left of 300 px, an offset of 0 and a titleOffset of 48 px
            // (24 dp at density 2), the row scrolls to 252.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest is not shifted, so the row stays at scroll 0 and no gap opens
            // before it.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            // positionOffset is the fraction, from 0 to 1, of the way toward the next page; the
            // indicator is placed between the two tabs.
            tabStrip.setIndicatorPosition(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // Scrolls by the same fraction of the current tab's width; for example, 0.5 of a 200
            // px tab adds 100 px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // Jumps straight to the page only when no drag or settle is in progress; during a
            // scroll, onPageScrolled already moves the indicator.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setIndicatorPosition(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab's selected state is rewritten, so exactly one title shows as selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Matches the clicked view by identity, and its index becomes the pager item.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
