/*
 * Contract for the account screen: show the account, address details or logout, and expose its
 * login view and account item.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.Address;
import com.obmelio.sep.view.frame.AccountItemView;

public interface AccountView extends BaseView {
    AccountItemView getItemAccountNative();

    void showAccount();

    void showDetails(Address address);

    LoginView getLoginView();

    void showLogout();
}
