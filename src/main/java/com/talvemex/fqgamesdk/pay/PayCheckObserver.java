/*
 * Turns the pay-check response into a choice of screen. A successful response with a changePayUrl
 * opens web payment, and one without it opens local payment. Any other code, or a network error,
 * fails the payment through the view, which closes the activity.
 */
package com.talvemex.fqgamesdk.pay;

import android.text.TextUtils;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultPayCheckBody;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PayCheckObserver implements Observer<ResultContent<ResultPayCheckBody>> {
    final PayPresenterImpl presenter;

    PayCheckObserver(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void onResult(ResultContent<ResultPayCheckBody> resultContent) {
        if (ResponseCodeConstant.SUCCESS.equals(resultContent.getHead().getResponseCode())) {
            String payUrl = resultContent.getBody().getChangePayUrl();
            // TextUtils.isEmpty treats null and "" alike, so a body without a URL goes to local
            // payment.
            if (TextUtils.isEmpty(payUrl)) {
                presenter.view.showLocalPay();
            } else {
                presenter.view.showWebPay(payUrl);
            }
        } else {
            presenter.view.showFail(AppUtils.getString(AppUtils.getResourceId("pay_request_fail", "string")));
        }
    }

    @Override
    public void onNext(ResultContent<ResultPayCheckBody> resultContent) {
        onResult(resultContent);
    }

    @Override
    public void onError(Throwable t) {
        // Errors use the same message as a non-success code.
        presenter.view.showFail(AppUtils.getString(AppUtils.getResourceId("pay_request_fail", "string")));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
