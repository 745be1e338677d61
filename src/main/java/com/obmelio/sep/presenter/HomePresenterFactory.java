/*
 * Dependency-injection factory with no inputs: one shared factory instance is returned by
 * provider, and each get or provide call builds a new HomePresenter.
 */
package com.obmelio.sep.presenter;

import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory {
  private static final HomePresenterFactory instance = new HomePresenterFactory();

  public HomePresenter provide() {  
    return new HomePresenter();
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<HomePresenter> provider() {  
    return instance;
  }
}
