/*
 * Adds loginWithAccount, which DelayedLoginTask calls, and loginWithOtherMethod, which togglePopup
 * calls, to BasePresenter.
 */
package com.talvemex.fqgamesdk.login.second.select;

import com.talvemex.fqgamesdk.base.BasePresenter;
import com.talvemex.fqgamesdk.bean.AccountInfo;

public interface SwitchAccountPresenter extends BasePresenter {
    void loginWithAccount(AccountInfo accountInfo);
    void loginWithOtherMethod();
}
