/*
 * Receives the value of the item whose checkbox was clicked in a selectable row.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

public interface GlosbeSelectionListener {

    void onSelect(int position);

}
