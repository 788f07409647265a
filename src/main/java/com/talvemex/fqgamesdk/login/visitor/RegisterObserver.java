package com.talvemex.fqgamesdk.login.visitor;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes the register response to the presenter; the response code decides between success and a
 * toast.
 */
class RegisterObserver implements Observer<ResultContent<ResultRegisterBody>> {
    final VisitorRegisterPresenterImpl presenter;

    RegisterObserver(VisitorRegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onResult(ResultContent<ResultRegisterBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case "00000":
                ResultRegisterBody body = resultContent.getBody();
                presenter.onRegisterResult(body);
                // Ad tracking is reported only for a new registration and only when InitActivity
                // enabled it.
                if (resultContent.getBody().isRegister() && InitActivity.adConfigured) {
                    TalkingDataAppCpa.onRegister(resultContent.getBody().getUid());
                    TDGAAccount.setAccount(resultContent.getBody().getUid());
                }
                break;
            // Codes not listed here are ignored, leaving the screen as it is.
            case "30010":
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                break;
            case "30005":
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("account_exist", "string")));
                break;
            case "30022":
                presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_exception", "string")));
                break;
        }
    }

    @Override
    public void onNext(ResultContent<ResultRegisterBody> resultContent) {
        onResult(resultContent);
    }

    @Override
    public void onError(Throwable t) {
        // A network failure only shows a toast; registration is not retried.
        ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail", "string")));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
