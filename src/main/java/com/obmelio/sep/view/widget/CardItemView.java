/*
 * A single card cell that shows an item's subject as centered white text over a background color
 * read from the item's summary, with a help button at the bottom end and a check mark at the top
 * end. The constructor builds no children because init is empty. Every child view is created in
 * bind, so bind must run before setIsSelected or isItemChecked. The key stays null until bind, and
 * CardRowView relies on that to find free cells; the help button hands the item to MainActivity.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.util.ThemeIcons;

public class CardItemView extends FrameLayout {
    
    private TextView titleView;
    private CustomImageButton infoButton;
    private ImageView checkIcon;
    private ItemModel item;
    /**
     * Null until bind; a non-null key marks this cell as taken.
     */
    private String key;
    
    
    public CardItemView(Context context) {
        
        super(context);
        init();
    }
    
    private void init() {
    
    }
    
    public void bind(String key, final ItemModel item) {
        
        this.key = key;
        this.item = item;
        // The summary goes to Color.parseColor, so it must be a color string that method accepts,
        // such as #RRGGBB; with no summary the background is left unchanged.
        if (item.getSummary() != null) {
            // Under the night theme the same color is passed through UiUtils.darken before it is
            // applied.
            if (AppPreferences.getThemeId() == R.style.AppTheme_Night){
                setBackgroundColor(UiUtils.darken(Color.parseColor(item.getSummary())));
            } else {
                setBackgroundColor(Color.parseColor(item.getSummary()));
            }
        }
        
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(2);
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // keep it from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                             FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.card_list_padding);
        
        titleView.setLayoutParams(layoutParams);
        addView(titleView);
        
        infoButton = new CustomImageButton(getContext());
        int iconSize = getResources().getDimensionPixelSize(R.dimen.hashtag_desc_size);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        infoButton.setLayoutParams(iconLayoutParams);
        infoButton.setImage(ThemeIcons.getHelpCircleIcon());
        
        FrameLayout.LayoutParams iconLayoutParams2 = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconLayoutParams2.gravity = Gravity.TOP | Gravity.END;
        checkIcon = new ImageView(getContext());
        checkIcon.setLayoutParams(iconLayoutParams2);
        checkIcon.setImageResource(R.drawable.check);
        // Hidden until setIsSelected(true) is called.
        checkIcon.setVisibility(View.GONE);
        addView(checkIcon);
        
        
        // The host context must be a MainActivity, or the cast in this click handler throws
        // ClassCastException.
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                ((MainActivity) getContext()).showSubjectDescription(item);
            }
        });
        // Added last, so the help button sits above the title and the check icon in drawing order.
        addView(infoButton);
        
        titleView.setText(item.getSubject());
    }
    
    /**
     * Reports the item's opened flag, not whether the check icon is showing.
     */
    public boolean isItemChecked() {
        
        return item.isOpened();
    }
    
    public String getKey() {
        
        return key;
    }
    
    public void setIsSelected(boolean isSelected) {
        
        if (isSelected) {
            checkIcon.setVisibility(VISIBLE);
        } else {
            checkIcon.setVisibility(GONE);
        }
    }
}
