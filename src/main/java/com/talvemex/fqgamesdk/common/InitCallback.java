package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.result.ICallBack;

final class InitCallback implements ICallBack<String> {
    @Override
    public void onSuccess(String key) {
        onInitSuccess(key);
    }

    @Override
    public void onFail(String s) {
        FqGameHandler.initialized = false;
        if (FqGame.sIResultInit != null) {
            FqGame.sIResultInit.onFail(s);
        }
    }
    public void onInitSuccess(String secret) {
        FqGameHandler.initialized = true;
        if (FqGame.sIResultInit != null) {
            FqGame.sIResultInit.onSuccess(secret);
        }
    }
}
