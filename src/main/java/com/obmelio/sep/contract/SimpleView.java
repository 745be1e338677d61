/*
 * Marker view that adds nothing to BaseView.
 */
package com.obmelio.sep.contract;

public interface SimpleView extends BaseView {
}
