/*
 * Holds one drawer entry's icon, title, type and section, set when the frame builds its list and
 * read when an entry view is filled and when a selection is reported.
 */
package com.obmelio.sep.view.fragment.navigation;

import android.graphics.drawable.Drawable;

public class NavigationDrawerItem {

    private Drawable icon;
    private String title;
    private String subtitle;
    private NavigationItem itemType;
    /**
     * Decides whether selectItem highlights the entry: only SECTION_ONE entries get one.
     */
    private NavigationSection section;


    public NavigationItem getItemType() {
        return itemType;
    }


    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setItemType(NavigationItem itemType) {
        this.itemType = itemType;
    }

    public void setSection(NavigationSection section) {
        this.section = section;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NavigationSection getSection() {
        return section;
    }

    public Drawable getIcon() {
        return icon;
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

}
