/*
 * Names each drawer destination; callbacks receive one of these on selection.
 */
package com.obmelio.sep.view.fragment.navigation;

public enum NavigationItem {
    Latest,
    Favorites,
    Downloaded,
    Memo,
    Chat,
    Settings,
    HeadsetControl,
    Donate,
    Share,
    Rate,
    FanPage,
    About,
    Promotion
}
