/*
 * Dagger member injector for ChatFrame: injectMembers sets the frame's presenter field to a
 * MessagePresenter obtained from the provider held since construction.
 */
package com.obmelio.sep.view.frame;

import com.obmelio.sep.presenter.MessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatFrame_MembersInjector implements MembersInjector<ChatFrame> {
  private final Provider<MessagePresenter> provider;

  public ChatFrame_MembersInjector(Provider<MessagePresenter> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ChatFrame> create(Provider<MessagePresenter> provider) {  
      return new ChatFrame_MembersInjector(provider);
  }

  @Override
  public void injectMembers(ChatFrame instance) {  
    // Rejects null before touching the provider, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
