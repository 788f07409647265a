/*
 * Turns the server's answer to a platform-currency deduction into a success or failure call on the
 * presenter's view. LocalPayPresenterImpl creates one observer per deduction and passes it to the
 * model. A response reaches onNext and then the switch in handleDeductResult. A stream error
 * reaches onError. In LocalPayFragment both view calls finish the hosting activity, so every
 * outcome closes the pay screen.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

class DeductObserver implements Observer<ResultContent<JSONObject>> {

    final LocalPayPresenterImpl presenter;

    DeductObserver(LocalPayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultContent<JSONObject> result) {
        handleDeductResult(result);
    }

    /**
     * Any error from the stream ends the payment with the generic pay_error text, not one of the
     * deduction-specific messages.
     */
    @Override
    public void onError(Throwable e) {
        presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("pay_error", "string")));
    }

    @Override
    public void onComplete() {

    }

    /**
     * 处理平台币扣款结果
     */
    public void handleDeductResult(ResultContent<JSONObject> result) {

        // Case labels must be compile-time constants, so these ResponseCodeConstant values are
        // fixed at build time. Any code not listed, including an unexpected one from the server,
        // falls to the generic pay_error failure.
        switch (result.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS: // 支付成功
                presenter.view.onPaySuccess();
                break;
            case ResponseCodeConstant.DeductPlatformCurrency.INSUFFICIENT_BALANCE: // 余额不足
                presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("insufficient_balance", "string")));
                break;
            case ResponseCodeConstant.DeductPlatformCurrency.FAIL:
                presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("deduct_platform_currency_fail", "string")));
                break;

            default: // 支付失败
                presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("pay_error", "string")));
                break;
        }

    }
}
