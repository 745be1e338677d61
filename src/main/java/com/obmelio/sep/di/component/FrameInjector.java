/*
 * Declares injection into LessonListFrame and ApplicationService; unlike its sibling interfaces,
 * it does not extend AppComponent.
 */
package com.obmelio.sep.di.component;

import com.obmelio.sep.ApplicationService;
import com.obmelio.sep.view.frame.LessonListFrame;

public interface FrameInjector {
    void inject(LessonListFrame frame);

    void inject(ApplicationService service);
}
