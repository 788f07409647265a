/*
 * Screen operations that the login presenter and its observers call. Implementations switch
 * content, show or hide the logging-in dialog, and close or relaunch the host.
 */
package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.base.BaseView;
import com.talvemex.fqgamesdk.bean.AccountInfo;

public interface LoginView extends BaseView<LoginPresenter> {
    void showFirstLogin();

    void showPhoneLogin(AccountInfo account);

    void showToast(String msg);

    void showLoggingIn();

    void showFqAccountLogin(AccountInfo account);

    void closeActivity();

    void showAskBindPhone(AccountInfo account);

    void dismissLoggingIn();

    void restartActivity(AccountInfo account);

    void showOtherLoginMethod();
}
