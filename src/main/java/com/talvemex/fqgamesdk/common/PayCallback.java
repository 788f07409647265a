/*
 * Forwards payment results to FqGame.sIResultPay, which FqGame.pay sets before each payment, and
 * drops them when no listener is set.
 */
package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.result.ICallBack;

final class PayCallback implements ICallBack<String> {
    @Override
    public void onSuccess(String message) {
        onPaySuccess(message);
    }

    @Override
    public void onFail(String failMsg) {
        if (FqGame.sIResultPay != null) {
            FqGame.sIResultPay.onFail(failMsg);
        }
    }
    public void onPaySuccess(String message) {
        if (FqGame.sIResultPay != null) {
            FqGame.sIResultPay.onSuccess(message);
        }
    }
}
