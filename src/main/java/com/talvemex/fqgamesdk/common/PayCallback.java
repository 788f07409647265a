package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.result.ICallBack;

final class PayCallback implements ICallBack<String> {
    @Override
    public void onSuccess(String s) {
        onPaySuccess(s);
    }

    @Override
    public void onFail(String s) {
        if (FqGame.sIResultPay != null) {
            FqGame.sIResultPay.onFail(s);
        }
    }
    public void onPaySuccess(String message) {
        if (FqGame.sIResultPay != null) {
            FqGame.sIResultPay.onSuccess(message);
        }
    }
}
