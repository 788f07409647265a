package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoginObserver implements Observer {
    final LoginPresenterImpl presenter;
    final AccountInfo account;

    LoginObserver(LoginPresenterImpl presenter, AccountInfo account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        handleLoginResult((ResultContent<ResultLoginBody>) o);
    }

    @Override
    public void onError(Throwable e) {
        LoginView view = presenter.view;
        view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail_please_check_network", "string")));

        view.dismissLoggingIn();
        view.restartActivity(account);
    }

    @Override
    public void onComplete() {

    }

    public void handleLoginResult(ResultContent<ResultLoginBody> result) {
        LoginView view = presenter.view;
        String responseCode = result.getHead().getResponseCode();
        switch (responseCode) {
            case "00000":
                ResultLoginBody body = result.getBody();
                account.setUid(body.getUid());
                account.setToken(body.getToken());
                account.setPhone(body.getPhone());
                presenter.onLoginSuccess(account);
                break;
            case "30001":
                view.dismissLoggingIn();
                view.showToast(AppUtils.getString(AppUtils.getResourceId("account_or_pwd_error", "string")));
                view.showFqAccountLogin(account);
                break;
            case "30002":
                String s = AppUtils.formatString(AppUtils.getResourceId("your_account_has_been_closed", "string"), AppConfig.customerServiceQq, AppConfig.customerServicePhone);
                view.showToast(s);
                view.dismissLoggingIn();
                view.restartActivity(account);
                break;
            case "30003":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("account_not_exist", "string")));
                break;
            case "30010":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                break;
            case "30013":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("signature_error", "string")));
                break;
            case "30017":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_error", "string")));
                break;
            case "30021":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("login_type_exception", "string")));
                break;
            case "30018":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_expired", "string")));
                break;
            case "30045":
                view.showToast(AppUtils.getString(AppUtils.getResourceId("phone_num_no_exist", "string")));
                break;
            default:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail", "string")));
                view.dismissLoggingIn();
                view.restartActivity(account);
                break;
        }
    }
}
