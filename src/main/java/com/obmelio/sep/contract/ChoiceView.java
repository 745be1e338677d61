/*
 * Selection callbacks, by key string or by HeaderModel.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.HeaderModel;

public interface ChoiceView {
    void selectKey(String key);

    void select(HeaderModel header);
}
