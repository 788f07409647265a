/*
 * Handles the response to the web pay URL request made for bank-card payment. A SUCCESS response
 * passes the body's pay URL to the view, which opens the web pay page. Every other response, and
 * any stream error, ends the payment through onPayFail. For the two known failure codes, the code
 * value is appended to the pay_fail text.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultGetHeepayWebPayUrlBody;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WebPayUrlObserver implements Observer<ResultContent<ResultGetHeepayWebPayUrlBody>> {

    final LocalPayPresenterImpl presenter;

    WebPayUrlObserver(LocalPayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultContent<ResultGetHeepayWebPayUrlBody> result) {
        handleWebPayUrl(result);

    }

    /**
     * A stream error gets the same generic pay_error text as an unknown response code.
     */
    @Override
    public void onError(Throwable e) {
        presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("pay_error", "string")));
    }

    @Override
    public void onComplete() {

    }

    /**
     * 处理获取网页支付链接请求结果
     */
    public void handleWebPayUrl(ResultContent<ResultGetHeepayWebPayUrlBody> result) {
        switch (result.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                // The body is read only on SUCCESS, so a failure response does not need one.
                presenter.view.showWebPay(result.getBody().getPayUrl());
                break;
            case ResponseCodeConstant.GetHeepayWebPayUrl.CP_ORDER_REPEAT:
                // The message is the pay_fail text followed by the CP_ORDER_REPEAT value.
                // LocalPayFragment's onPayFail receives it but does not display retMsg.
                presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("pay_fail", "string")) + ResponseCodeConstant.GetHeepayWebPayUrl.CP_ORDER_REPEAT);
                break;
            case ResponseCodeConstant.GetHeepayWebPayUrl.FAIL:
                presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("pay_fail", "string")) + ResponseCodeConstant.GetHeepayWebPayUrl.FAIL);
                break;
            default:
                // Any code other than the three listed, including an unexpected one, ends with the
                // generic pay_error text.
                presenter.view.onPayFail(AppUtils.getString(AppUtils.getResourceId("pay_error", "string")));
                break;
        }
    }
}
