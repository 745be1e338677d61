/*
 * Records an app start with the irr library's DefaultRuleEngine, given a Context.
 */
package com.obmelio.sep;

import android.content.Context;

public class LibraryInitializer {

  public static void initialize(Context context) {
    net.mediavrog.irr.DefaultRuleEngine.trackAppStart(context);
  }
}
