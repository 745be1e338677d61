/*
 * Extends AppComponent with member injection for the memo screens: two memo frames, two
 * translation frames and MemoFragment. Each target gets its own distinctly named method rather
 * than an overload of a single inject method.
 */
package com.obmelio.sep.di.component;

import com.obmelio.sep.view.fragment.MemoFragment;
import com.obmelio.sep.view.frame.MemoLearnFrame;
import com.obmelio.sep.view.frame.MemoStatusFrame;
import com.obmelio.sep.view.frame.translate.TranslateFrame;
import com.obmelio.sep.view.frame.translate.TranslatorGlosbeFrame;

public interface MemoInjector extends AppComponent {

   void injectMemoLearnFrame(MemoLearnFrame frame);
    void injectMemoStatusFrame(MemoStatusFrame frame);
    void injectTranslateFrame(TranslateFrame frame);
    void injectGlosbeFrame(TranslatorGlosbeFrame frame);

    void injectMemoFragment(MemoFragment fragment);
}
