/*
 * Draws the underline beneath the selected tab of a row of tab child views. As positionOffset
 * grows, the underline's edges slide and its color blends toward the next tab. A bottom border is
 * then drawn across the full width. Colors come from customColors when set, and otherwise from a
 * default palette that cycles by position. Each setter stores its state and calls invalidate, so
 * the change appears on the next onDraw.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Class responsible to draw tab indicators for {@link SlidingTabLayout}.
 * To customize colors use {@link #setDefaultColors(int...)} or {@link #setCustomColors(SlidingTabLayout.TabColorizer)}.
 */
class TabIndicatorView extends LinearLayout {
    private final Paint bottomBorderPaint;
    private final int bottomBorderThickness;
    private final Paint indicatorPaint;
    private final int indicatorThickness;
    private final int dividerColor;
    
    private final PaletteColors defaultColors;
    private SlidingTabLayout.TabColorizer customColors;
    
    /**
     * Position and offset of the indicator.
     */
    private int selectedPosition;
    private float positionOffset;
    
    TabIndicatorView(Context context) {
        this(context, null);
    }
    
    TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // LinearLayout skips onDraw by default; without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        
        final float density = getResources().getDisplayMetrics().density;
        
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The divider is the theme's foreground color with alpha 0x26, which is 38 out of 255.
        dividerColor = withAlpha(outValue.data, (byte) 0x26);
        
        defaultColors = new PaletteColors();
        defaultColors.setColors(0xFF33b5e5);
        
        // Zero times any density is 0 px, so the bottom border rectangle has no height.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(dividerColor);
        
        // 3 dp converted to pixels: at density 2.0 the indicator is 6 px tall.
        indicatorThickness = (int) (3 * density);
        indicatorPaint = new Paint();
    }
    
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
    
    /**
     * Weights color1 by ratio and color2 by the remainder, channel by channel: ratio 0.25 with
     * reds 200 and 100 gives 200*0.25 + 100*0.75 = 125. Alpha is dropped, so the result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float ratioInv = 1.0f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * ratioInv);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * ratioInv);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * ratioInv);
        return Color.rgb((int) r, (int) g, (int) b);
    }
    
    /**
     * Update the position of the indicator.
     *
     * @param selectedPosition position starting from 0
     * @param positionOffset   offset towards the next position
     */
    void setIndicatorPosition(int selectedPosition, float positionOffset) {
        this.selectedPosition = selectedPosition;
        this.positionOffset = positionOffset;
        invalidate();
    }
    
    /**
     * Set the color of the indicator.
     */
    void setCustomColors(SlidingTabLayout.TabColorizer customColors) {
        this.customColors = customColors;
        invalidate();
    }
    
    /**
     * Set the default indicator palette colors.
     */
    void setDefaultColors(int... colors) {
        // Clearing customColors makes onDraw fall back to the new palette.
        customColors = null;
        defaultColors.setColors(colors);
        invalidate();
    }
    
    /**
     * Overrides to draw the indicator.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabIndicatorColors = customColors == null ? defaultColors : customColors;
        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index here, because getChildAt returns null
            // for any other index.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabIndicatorColors.getColor(selectedPosition);
            // Interpolation happens only mid-swipe and never past the last tab.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabIndicatorColors.getColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The next tab's color gets weight positionOffset, so the color moves fully to
                    // it as the offset nears 1.
                    color = blendColors(nextColor, color, positionOffset);
                }
                
                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation between the two tabs' edges: with left 0, next left 100 and
                // offset 0.3, left becomes 0.7*0 + 0.3*100 = 30.
                left = (int) (positionOffset * nextTitle.getLeft() +
                              (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                               (1.0f - positionOffset) * right);
            }
            
            indicatorPaint.setColor(color);
            
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }
        
        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }
    
    /**
     * Set of default palette colors used by the indicator.
     */
    private static class PaletteColors implements SlidingTabLayout.TabColorizer {
        private int[] colors;
        
        @Override
        public final int getColor(int position) {
            // Cycles through the palette: with 3 colors, position 4 uses colors[1]. An empty array
            // makes the modulo throw ArithmeticException.
            return colors[position % colors.length];
        }
        
        /**
         * @param colors palette colors
         */
        void setColors(int... colors) {
            this.colors = colors;
        }
    }
}
