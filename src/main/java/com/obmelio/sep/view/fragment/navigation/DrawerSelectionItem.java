/*
 * A navigation drawer row that inflates item_drawer_selection into itself and binds its icon,
 * title, note and icon container. setItem fills these from a NavigationDrawerItem and sizes them
 * by section. applyDefaultBackground and clearBackground switch the row between the themed drawer
 * colour and transparent.
 */
package com.obmelio.sep.view.fragment.navigation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.view.util.ThemeIcons;

public class DrawerSelectionItem extends FrameLayout{
    @BindView(R.id.img_item_drawer_selection)
    ImageView image;

    @BindView(R.id.txt_item_drawer_selection)
    TextView textView;

    @BindView(R.id.txt_item_drawer_selection_note)
    TextView note;

    @BindView(R.id.view_drawer_item_icon_container)
    View view;

    public DrawerSelectionItem(Context context) {
        super(context);
        initView();
    }

    /**
     * ButterKnife binds against the inflated view, so the four fields are set before any setItem
     * call.
     */
    private void initView(){
        View view = inflate(getContext(), R.layout.item_drawer_selection, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void applyDefaultBackground() {
        setBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appDrawerItemBackground));
    }

    public void setItem(NavigationDrawerItem item) {
        image.setImageDrawable(item.getIcon());
        textView.setText(item.getTitle());
        note.setBackgroundColor(ThemeIcons.getAccentColor());
        // A null subtitle hides the note entirely with GONE, so it takes no space in the row.
        if(item.getSubtitle() != null) {
            note.setText(item.getSubtitle());
        } else {
            note.setVisibility(GONE);
        }
        int backgroundSize;
        int iconSize;
        float textSize;
        // SECTION_ONE rows use the big height, icon and text dimensions; every other section uses
        // the smaller set.
        if(item.getSection() == NavigationSection.SECTION_ONE){
            backgroundSize = getResources().getDimensionPixelSize(R.dimen.drawer_item_height_big);
            iconSize = getResources().getDimensionPixelSize(R.dimen.icon_big);
            textSize = getResources().getDimension(R.dimen.text_big);
        } else {
            backgroundSize = getResources().getDimensionPixelSize(R.dimen.drawer_item_height_small);
            iconSize = getResources().getDimensionPixelSize(R.dimen.icon_normal);
            textSize = getResources().getDimension(R.dimen.text_small);
        }
        // Icon and container are made square, iconSize by iconSize and backgroundSize by
        // backgroundSize.
        image.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        view.setLayoutParams(new LinearLayout.LayoutParams(backgroundSize, backgroundSize));
        // getDimension already returns pixels, so the pixel unit keeps the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void clearBackground() {
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }
}
