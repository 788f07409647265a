/*
 * RxJava observer for the order-creation request that FqGameHandler.startPay sends. A network
 * error, or any response code other than SUCCESS, is reported as a failure through
 * FqGameHandler.payCallback with a localized message. On SUCCESS, the product JSON and order id go
 * to FqGameHandler.googlePayManager.pay together with the activity captured at construction.
 */
package com.talvemex.fqgamesdk.common;

import android.app.Activity;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultGooglePayCreatBody;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class GooglePayCallback implements Observer<ResultContent<ResultGooglePayCreatBody>> {
    final Activity activity;

    GooglePayCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultContent<ResultGooglePayCreatBody> resultContent) {
        onPayCreated(resultContent);
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors report pay_request_fail, while a server reply that is not SUCCESS
        // reports pay_fail, so the game's message tells the two apart.
        FqGameHandler.payCallback.onFail(AppUtils.getString(AppUtils.getResourceId("pay_request_fail", "string")));
    }

    @Override
    public void onComplete() {

    }

    public void onPayCreated(ResultContent<ResultGooglePayCreatBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                JsonObject product = resultContent.getBody().getProduct();

                String orderId = resultContent.getBody().getOrderId();

                // Reads the static manager, so a second startPay before this response arrives
                // changes which manager this call reaches.
                FqGameHandler.googlePayManager.pay(product, activity, orderId);
                break;
            default:
                FqGameHandler.payCallback.onFail(AppUtils.getString(AppUtils.getResourceId("pay_fail", "string")));
                break;
        }
    }
}
