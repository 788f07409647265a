/*
 * Adds automatic login and account switching to BasePresenter.
 */
package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.base.BasePresenter;

/**
 * 登录处理
 */
public interface LoginPresenter extends BasePresenter {
    void autoLogin();

    void switchAccount();
}
