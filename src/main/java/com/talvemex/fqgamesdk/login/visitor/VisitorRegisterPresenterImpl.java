/*
 * Drives visitor registration. register() sends the request with a RegisterObserver; on success,
 * onRegisterResult stores the token and account, shows the credentials and starts the fragment's
 * save-and-countdown step. The constructor registers itself with the view, which must happen
 * before the view calls register().
 */
package com.talvemex.fqgamesdk.login.visitor;

import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.utils.AppUtils;

/**
 * presenter
 */
public class VisitorRegisterPresenterImpl implements VisitorRegisterPresenter {
    VisitorRegisterView  view;
    private VisitorRegisterModel model;

    public VisitorRegisterPresenterImpl(VisitorRegisterView view, VisitorRegisterModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    final void onRegisterResult(ResultRegisterBody body) {
        AppConfig.token = body.getToken();
        String user = body.getUserName();
        String pwd = body.getPwd();
        // Both calls display the generated username and password in their fields rather than
        // errors.
        view.showAccountError(user);
        view.showPasswordError(pwd);
        // The account is saved with an empty phone number before the view starts its countdown.
        model.saveAccount(body.getUid(), user, pwd, body.getToken(), AppUtils.getString(AppUtils.getResourceId("login_type_visitor", "string")), "");
        view.saveAccountAndStart(body.getUid(), body.getToken());
    }

    @Override
    public void start() {

    }

    @Override
    public void register() {
        model.register(new RegisterObserver(this));
    }


}
