/*
 * Splits drawer entries into a highlightable first group and an unhighlighted second group.
 */
package com.obmelio.sep.view.fragment.navigation;

public enum NavigationSection {
    SECTION_ONE,
    SECTION_TWO
}
