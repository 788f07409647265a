/*
 * Receives the result of a password login and turns it into actions on the presenter's LoginView.
 * LoginPresenterImpl.passwordLogin creates one per request. onNext casts the raw item for
 * handleLoginResult. A transport error shows a network-failure toast, hides the dialog and
 * restarts the login screen in switch-account mode. On success the server's uid, token and phone
 * are copied into the same AccountInfo before the presenter saves and reports it.
 */
package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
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

    /**
     * Only success, wrong credentials, a closed account and the default case dismiss the
     * logging-in dialog. The other listed codes just show a toast and leave the dialog and the
     * current screen as they are.
     */
    public void handleLoginResult(ResultContent<ResultLoginBody> result) {
        LoginView view = presenter.view;
        String responseCode = result.getHead().getResponseCode();
        switch (responseCode) {
            case ResponseCodeConstant.SUCCESS:
                ResultLoginBody body = result.getBody();
                account.setUid(body.getUid());
                account.setToken(body.getToken());
                // The phone copied here decides in onLoginSuccess whether the bind-phone prompt
                // can appear; an empty phone leads there.
                account.setPhone(body.getPhone());
                presenter.onLoginSuccess(account);
                break;
            case ResponseCodeConstant.Login.ACCOUNT_OR_PWD_ERROR:
                view.dismissLoggingIn();
                view.showToast(AppUtils.getString(AppUtils.getResourceId("account_or_pwd_error", "string")));
                // Reopens the account form prefilled with the account name from this AccountInfo.
                view.showFqAccountLogin(account);
                break;
            case ResponseCodeConstant.Login.ACCOUNT_CLOSED:
                // The closed-account message is formatted with the customer-service contacts from
                // AppConfig.
                view.showToast(AppUtils.formatString(AppUtils.getResourceId("your_account_has_been_closed", "string"), AppConfig.customerServiceQq, AppConfig.customerServicePhone));
                view.dismissLoggingIn();
                view.restartActivity(account);
                break;
            case ResponseCodeConstant.Login.ACCOUNT_NOT_EXIST:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("account_not_exist", "string")));
                break;
            case ResponseCodeConstant.Login.REQUEST_PARAMS_ERROR:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                break;
            case ResponseCodeConstant.Login.SIGNATURE_ERROR:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("signature_error", "string")));
                break;
            case ResponseCodeConstant.Login.VERIFICATION_CODE_ERROR:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_error", "string")));
                break;
            case ResponseCodeConstant.Login.LOGIN_TYPE_EXCEPTION:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("login_type_exception", "string")));
                break;
            case ResponseCodeConstant.Login.VERIFICATION_CODE_EXPIRED:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_expired", "string")));
                break;
            case ResponseCodeConstant.Login.PHONE_NUM_NO_EXIST:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("phone_num_no_exist", "string")));
                break;
            // Any code not listed ends like a network failure: toast, dialog dismissed, activity
            // restarted in switch-account mode.
            default:
                view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail", "string")));
                view.dismissLoggingIn();
                view.restartActivity(account);
                break;
        }
    }
}
