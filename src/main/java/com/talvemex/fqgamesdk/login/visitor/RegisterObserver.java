/*
 * Receives the visitor-registration response and routes it. A success hands the body to the
 * presenter's onRegisterResult and, for a new registration, may report the uid to TalkingData. Any
 * other response code, or a transport error, shows a message and pops the screen through the
 * presenter's view. The observer reaches the view through the presenter's package-private field,
 * so it must be built with the presenter that owns that view.
 */
package com.talvemex.fqgamesdk.login.visitor;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RegisterObserver implements Observer<ResultContent<ResultRegisterBody>> {
    final VisitorRegisterPresenterImpl presenter;

    RegisterObserver(VisitorRegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * The switch compares string response codes, and each branch ends in exactly one outcome:
     * continue into the countdown flow, or toast and leave.
     */
    public void onResult(ResultContent<ResultRegisterBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                ResultRegisterBody body = resultContent.getBody();
                // The presenter is told first, so the credentials are shown and saved whether or
                // not the analytics call below runs.
                presenter.onRegisterResult(body);
                // Only a body flagged as a new registration is reported, and only when
                // InitActivity.adConfigured is set; both SDK calls use the same uid from the body.
                if (resultContent.getBody().isRegister() && InitActivity.adConfigured) {
                    TalkingDataAppCpa.onRegister(resultContent.getBody().getUid());
                    TDGAAccount.setAccount(resultContent.getBody().getUid());
                }
                break;
            // Every failure goes back to the previous screen, since this one can't be left by itself.
            case ResponseCodeConstant.Register.REQUEST_PARAMS_ERROR:
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                presenter.view.popBackStack();
                break;
            case ResponseCodeConstant.Register.ACCOUNT_EXIST:
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("account_exist", "string")));
                presenter.view.popBackStack();
                break;
            case ResponseCodeConstant.Register.REGISTER_EXCEPTION:
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_exception", "string")));
                presenter.view.popBackStack();
                break;
            // Codes not matched above fall back to the generic login-failure message.
            default:
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail", "string")));
                presenter.view.popBackStack();
                break;
        }
    }

    @Override
    public void onNext(ResultContent<ResultRegisterBody> resultContent) {
        // onNext does all the work; onComplete and onSubscribe below are left empty.
        onResult(resultContent);
    }

    @Override
    public void onError(Throwable t) {
        // A network failure shows a toast and goes back; registration is not retried.
        ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail", "string")));
        // This goes back through the view, just like the failure codes in onResult.
        presenter.view.popBackStack();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
