/*
 * Dagger member injector for AccountManagerFrame: injectMembers fills the frame's presenter field
 * with a LoginPresenter taken from the provider given to the constructor or to create.
 */
package com.obmelio.sep.view.frame;

import com.obmelio.sep.presenter.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountManagerFrame_MembersInjector implements MembersInjector<AccountManagerFrame> {
  private final Provider<LoginPresenter> provider;

  public AccountManagerFrame_MembersInjector(Provider<LoginPresenter> provider) {  
    // Checked only when Java assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AccountManagerFrame> create(Provider<LoginPresenter> provider) {  
      return new AccountManagerFrame_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AccountManagerFrame instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each injection; whether that yields a new or a shared presenter depends
    // on the provider's binding.
    instance.presenter = provider.get();
  }
}
