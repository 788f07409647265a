/*
 * Turns the reply to a verification-code request into a toast. Success and three known send errors
 * each get their own message. Other codes and network errors show nothing, and the count-down
 * started by sendVerificationCode keeps running either way.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

class VerificationCodeObserver implements Observer<ResultContent<JSONObject>> {
    final PhoneRegisterPresenterImpl presenter;

    VerificationCodeObserver(PhoneRegisterPresenterImpl phoneRegisterPresenterImpl) {
        this.presenter = phoneRegisterPresenterImpl;
    }

    /**
     * The Disposable is not kept, so the request cannot be cancelled.
     */
    public void onSubscribe(Disposable d) {
    }

    public void onNext(ResultContent<JSONObject> jsonObjectResultContent) {
        handleVerificationCodeResponse(jsonObjectResultContent);
    }

    public void handleVerificationCodeResponse(ResultContent<JSONObject> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_sent","string")));
                break;
            case ResponseCodeConstant.SendMsg.SMS_TYPE_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("verify_type_error","string")));
                break;
            case ResponseCodeConstant.SendMsg.SMS_SEND_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_send_error","string")));
                break;
            case ResponseCodeConstant.SendMsg.VERIFICATION_CODE_EXIST:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_exist","string")));
                break;
            // Unrecognised codes are ignored without a message, unlike the login observer, which
            // shows a generic failure.
            default:
                break;
        }
    }

    /**
     * A failed request gives no feedback; the button stays disabled until the count-down ends.
     */
    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

}
