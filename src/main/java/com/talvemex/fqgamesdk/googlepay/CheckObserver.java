/*
 * Receives the server's answer to a Google purchase check and turns it into the SDK pay callback.
 * PurchaseListener subscribes it to the check request; onNext casts each emitted item to
 * ResultContent and compares the head's response code with SUCCESS. Success or failure is reported
 * through the static FqGameHandler.payCallback with a localized message, and skipped when no
 * callback is set. Errors from the request are only logged, so the pay callback then gets neither
 * result.
 */
package com.talvemex.fqgamesdk.googlepay;

import android.util.Log;

import com.talvemex.fqgamesdk.bean.req.ReqGoogleCheckBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CheckObserver implements Observer {


    final PurchaseListener listener;
    CheckObserver(PurchaseListener purchaseListener) {
        this.listener = purchaseListener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        onCheckResult((ResultContent<ReqGoogleCheckBody>) o);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("PayCheck", e.toString() + "");
    }

    @Override
    public void onComplete() {

    }

    private void onCheckResult(ResultContent<ReqGoogleCheckBody> resultContent) {

        // Every response code other than SUCCESS is treated as a failed payment.
        if (resultContent.getHead().getResponseCode().equals(ResponseCodeConstant.SUCCESS)) {

            // pay success callback
            if (FqGameHandler.payCallback != null) {
                FqGameHandler.payCallback.onSuccess(AppUtils.getString(
                        AppUtils.getResourceId("pay_success", "string")));
            }
            Log.e("PayCheck", " Pay Success " + resultContent.getBody() + "");
        } else {
            // pay fail callback

            if (FqGameHandler.payCallback != null) {
                FqGameHandler.payCallback.onFail(AppUtils.getString(
                        AppUtils.getResourceId("pay_fail", "string")));
            }
        }
    }
}
