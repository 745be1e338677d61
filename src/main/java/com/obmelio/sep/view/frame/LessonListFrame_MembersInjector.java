/*
 * Dagger member injector for LessonListFrame: injectMembers assigns the frame's presenter field a
 * ContentPresenter from the stored provider. It throws NullPointerException for a null frame.
 */
package com.obmelio.sep.view.frame;

import com.obmelio.sep.presenter.ContentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LessonListFrame_MembersInjector implements MembersInjector<LessonListFrame> {
  private final Provider<ContentPresenter> provider;

  public LessonListFrame_MembersInjector(Provider<ContentPresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<LessonListFrame> create(Provider<ContentPresenter> provider) {  
      return new LessonListFrame_MembersInjector(provider);
  }

  @Override
  public void injectMembers(LessonListFrame instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must be accessible from this package.
    instance.presenter = provider.get();
  }
}
