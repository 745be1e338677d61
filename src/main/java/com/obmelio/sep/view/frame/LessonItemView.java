/*
 * List row for a ContentModel, built on HighlightableLinearLayout so it can be highlighted.
 * initView inflates the row layout once and attaches theme icons to the four counter texts.
 * setValue then fills the thumbnail, title, time, category, counts and status icons from a model,
 * and can be called again to rebind. setCompact hides the time and, on later setValue calls, the
 * category.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.view.util.ThemeIcons;
import com.facebook.drawee.view.SimpleDraweeView;

public class LessonItemView extends HighlightableLinearLayout {

    private TextView                        titleView;
    private TextView                        timeView;
    private TextView                        categoryView;
    private SimpleDraweeView                thumbnail;
    private ImageView                       favoritedIcon;
    private ImageView                       downloadedIcon;
    private TextView                        viewsView;
    private TextView                        downloadsView;
    private TextView                        favoritesView;
    private TextView                        commentsView;
    private boolean                         compact;

    public LessonItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Side padding only; top and bottom stay zero.
        final int padding = (int) getResources().getDimension(R.dimen.list_item_padding_left_right);
        setPadding(padding, 0, padding, 0);
        // Inflated without a parent and then added as the single child, which
        // HighlightableLinearLayout paints when selected.
        final View view = inflate(getContext(), R.layout.lesson_item_layout, null);
        titleView = (TextView) view.findViewById(R.id.txt_title_lesson_item);
        timeView = (TextView) view.findViewById(R.id.txt_time_lesson_item);
        categoryView = (TextView) view.findViewById(R.id.txt_category_lesson_item);
        favoritedIcon = (ImageView) view.findViewById(R.id.img_lesson_item_status_one);
        downloadedIcon = (ImageView) view.findViewById(R.id.img_lesson_item_status_two);
        viewsView = (TextView) view.findViewById(R.id.txt_views_lesson_item);
        downloadsView = (TextView) view.findViewById(R.id.txt_downloads_lesson_item);
        favoritesView = (TextView) view.findViewById(R.id.txt_favorites_lesson_item);
        commentsView = (TextView) view.findViewById(R.id.txt_comments_lesson_item);
        // Each compound drawable sits to the left of its count.
        commentsView.setCompoundDrawables(ThemeIcons.getCommentIcon(), null, null, null);
        viewsView.setCompoundDrawables(ThemeIcons.getEyeIcon(), null, null, null);
        downloadsView.setCompoundDrawables(ThemeIcons.getDownloadIcon(), null, null, null);
        favoritesView.setCompoundDrawables(ThemeIcons.getHeartIcon(), null, null, null);
        thumbnail = (SimpleDraweeView) view.findViewById(R.id.simpledrawee_lesson_item);
        addView(view);
    }

    /**
     * Passing false only clears the flag and does not make timeView visible again, so a row once
     * made compact keeps its time hidden.
     */
    public void setCompact(boolean pCompact) {
        this.compact = pCompact;
        if (pCompact) {
            timeView.setVisibility(GONE);
        }
    }

    public void setValue(ContentModel model) {
        thumbnail.setImageURI(model.getImage());
        // An opened item gets the accent color in normal weight; an unopened one gets the
        // alternate icon color in bold.
        if (model.isOpened()) {
            titleView.setTextColor(ThemeIcons.getAccentColor());
            titleView.setTypeface(null, Typeface.NORMAL);
        } else {
            titleView.setTextColor(ThemeIcons.getIconAltColor());
            titleView.setTypeface(null, Typeface.BOLD);
        }
        titleView.setText(model.getName());
        // Set even in compact mode, where this view is hidden.
        timeView.setText(model.getFormatedTime());
        // Category shows only when the row is not compact and the model has a category. Rebinding
        // a reused row to an item without a category hides it again.
        if (!compact) {
            if (model.getCategory() != null) {
                categoryView.setText(model.getCategory());
                categoryView.setVisibility(VISIBLE);
            } else {
                categoryView.setVisibility(GONE);
            }
        } else {
            categoryView.setVisibility(GONE);
        }
        // Counts are shown as their String.valueOf text, with no formatting.
        viewsView.setText(String.valueOf(model.getViews()));
        downloadsView.setText(String.valueOf(model.getDownloads()));
        favoritesView.setText(String.valueOf(model.getFavorites()));
        commentsView.setText(String.valueOf(model.getComments()));
        // Each status icon is set or hidden on every call, so a rebound row never keeps the
        // previous item's marks.
        if (model.isDownloaded()) {
            downloadedIcon.setImageDrawable(ThemeIcons.getCheckIcon());
            downloadedIcon.setVisibility(VISIBLE);
        } else {
            downloadedIcon.setVisibility(GONE);
        }
        // Whenever the item is not favorited, this icon is hidden, whatever its download state.
        if (model.isFavorited()) {
            favoritedIcon.setImageDrawable(ThemeIcons.getHeartIcon());
            favoritedIcon.setVisibility(VISIBLE);
        } else if (model.isDownloaded()) {
            favoritedIcon.setVisibility(GONE);
        } else {
            favoritedIcon.setVisibility(GONE);
        }
    }
}
