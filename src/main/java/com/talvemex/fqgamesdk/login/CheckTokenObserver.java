/*
 * Receives the result of a token check for a cached account and turns it into actions on the
 * presenter's LoginView. LoginPresenterImpl.checkTokenLogin creates one per request with the
 * account being logged in. onNext casts the raw item and hands it to handleCheckTokenResult. A
 * transport error shows a network-failure toast, hides the dialog and restarts the login screen in
 * switch-account mode. On success the new token is stored on the account, which then goes to the
 * presenter's onLoginSuccess.
 */
package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.result.ResultCheckTokenBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CheckTokenObserver implements Observer {
    final LoginPresenterImpl presenter;
    final AccountInfo account;

    CheckTokenObserver(LoginPresenterImpl presenter, AccountInfo account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        handleCheckTokenResult((ResultContent<ResultCheckTokenBody>) o);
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

    /**
     * Dispatches on the response head's code. Success keeps the same account object and passes it
     * on. A modified password or an invalid token drops to phone login, prefilled with the
     * account's phone. A closed account shows the customer-service contacts, and any other code
     * restarts the activity.
     */
    public void handleCheckTokenResult(ResultContent<ResultCheckTokenBody> result) {
        LoginView view = presenter.view;
        String responseCode = result.getHead().getResponseCode();
        switch (responseCode) {
            case ResponseCodeConstant.SUCCESS:
                account.setToken(result.getBody().getToken());
                presenter.onLoginSuccess(account);
                break;
            case ResponseCodeConstant.CheckToken.PWD_MODIFIED:
            case ResponseCodeConstant.CheckToken.TOKEN_INVALID:
                view.dismissLoggingIn();
                view.showPhoneLogin(account);
                break;
            case ResponseCodeConstant.CheckToken.ACCOUNT_CLOSED:
                view.showToast(AppUtils.formatString(AppUtils.getResourceId("your_account_has_been_closed", "string"), AppConfig.customerServiceQq, AppConfig.customerServicePhone));
                view.dismissLoggingIn();
                view.restartActivity(account);
                break;
            default:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail", "string")));
                view.dismissLoggingIn();
                view.restartActivity(account);
                break;
        }
    }
}
