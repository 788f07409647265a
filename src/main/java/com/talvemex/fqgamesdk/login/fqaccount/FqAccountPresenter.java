/*
 * Presenter for fq account registration. register disables the view's button, then starts the
 * model request with a RegisterObserver bound to this presenter and the typed credentials.
 * saveAccount is package-private, so only classes in this package, such as RegisterObserver, can
 * store an account through it.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

import com.talvemex.fqgamesdk.base.BasePresenter;

/**
 * 账号注册; RegisterObserver reports the result through view.
 */
public class FqAccountPresenter implements BasePresenter {
    FqAccountView view;
    private FqAccountModel model;

    public FqAccountPresenter(FqAccountView view, FqAccountModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    public void register(String account, String pwd) {
        view.showLoggingIn();
        model.register(account, pwd, new RegisterObserver(this, account, pwd));
    }

    final void saveAccount(String uid, String account, String pwd, String token, String loginType) {
        model.saveAccount(uid, account, pwd, token, loginType);
    }
}
