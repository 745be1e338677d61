/*
 * Lays out sections vertically, one CollectionGroupView per key, and routes items into them. Each
 * call finds sections by scanning the children and creates missing ones, so every child must be a
 * CollectionGroupView. selectedKey and listener are read when sections and items are added, so
 * setSelectedKey and setListener must come before getOrAddSection or updateSection to affect them.
 * highlightSelection later moves the highlight across sections and cards already shown.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.model.ItemModel;
import com.obmelio.sep.model.Topic;
import com.obmelio.sep.view.fragment.NativeDashFragment;

public class CollectionView extends LinearLayout {


    private String selectedKey;
    private NativeDashFragment.SelectionListener listener;

    public CollectionView(Context context) {
        super(context);
        init();
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public CollectionGroupView getOrAddSection(String key, Topic topic) {
        CollectionGroupView groupView = null;
        // groupView is reset to null on every miss, so it is non-null after the loop only when a
        // child with this key was found.
        for (int i = 0; i < getChildCount(); i++) {
            groupView = (CollectionGroupView) getChildAt(i);
            if (groupView.getKey().equals(key))
                break;
            else
                groupView = null;
        }
        if (groupView == null) {
            groupView = new CollectionGroupView(getContext());
            groupView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(groupView);
        }
        // Bind runs for existing sections too, so calling again with a new topic refreshes that
        // section.
        groupView.bind(key, topic, listener);
        if (key.equals(selectedKey)) {
            groupView.setSelected(true);
            // A selected section with a started topic sets the required flag in AppPreferences. A
            // null topic, as passed from updateSection, never sets it.
            if(topic != null && topic.getStart()){
                AppPreferences.setRequiredNs(true);
            }
        }
        return groupView;
    }

    /**
     * Here key identifies the item, while the section is chosen by itemModel.getLink(). The item
     * is added as selected only when the item key equals selectedKey.
     */
    public void updateSection(String key, ItemModel itemModel) {
        CollectionGroupView groupView = null;
        for (int i = 0; i < getChildCount(); i++) {
            groupView = (CollectionGroupView) getChildAt(i);
            if (groupView.getKey().equals(itemModel.getLink()))
                break;
            else
                groupView = null;
        }

        if (groupView == null) {
            // A section created here has no topic.
            groupView = getOrAddSection(itemModel.getLink(), null);
            groupView.setListener(listener);
        }
        groupView.addItem(key, itemModel, key.equals(selectedKey));
    }

    /**
     * key picks the section to highlight and key1 the card to highlight; all others are
     * deselected. Item containers must hold only CardRowView children, and those only CardItemView
     * children. Cards with a null key keep their current state.
     */
    public void highlightSelection(String key, String key1) {
        for (int i=0;i<getChildCount();i++) {
            CollectionGroupView collectionGroupView = (CollectionGroupView) getChildAt(i);
            if (collectionGroupView.getKey().equals(key)){
                collectionGroupView.setSelected(true);
            }
            else{
                collectionGroupView.setSelected(false);
            }
            for(int j=0;
                j<collectionGroupView.getItemContainer().getChildCount();
                j++)
            {
                CardRowView cardRowView = (CardRowView)collectionGroupView
                        .getItemContainer().getChildAt(j);
                for (int k=0;k<cardRowView.getChildCount();k++) {
                    CardItemView cardItemView = (CardItemView) cardRowView.getChildAt(k);
                    if(cardItemView.getKey() != null){
                        if(cardItemView.getKey().equals(key1)){
                            cardItemView.setIsSelected(true);
                        }
                        else {
                            cardItemView.setIsSelected(false);
                        }
                    }
                }
            }
        }
    }

    public void setListener(NativeDashFragment.SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }
}
