/*
 * Adds a single injection entry point for ChatFrame to the application-wide accessors.
 */
package com.obmelio.sep.di.component;

import com.obmelio.sep.view.frame.ChatFrame;

public interface ChatComponent extends AppComponent {
    void inject(ChatFrame chatFrame);
}
