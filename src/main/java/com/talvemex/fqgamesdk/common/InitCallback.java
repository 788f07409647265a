/*
 * Sets FqGameHandler.initialized to true on success and false on failure before forwarding to
 * FqGame.sIResultInit, so the flag is already updated when the game's listener runs.
 * FqGameHandler.login and googleLogin check this flag.
 */
package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.result.ICallBack;

final class InitCallback implements ICallBack<String> {
    @Override
    public void onSuccess(String message) {
        onInitSuccess(message);
    }

    @Override
    public void onFail(String failMsg) {
        FqGameHandler.initialized = false;
        if (FqGame.sIResultInit != null) {
            FqGame.sIResultInit.onFail(failMsg);
        }
    }
    public void onInitSuccess(String message) {
        FqGameHandler.initialized = true;
        if (FqGame.sIResultInit != null) {
            FqGame.sIResultInit.onSuccess(message);
        }
    }
}
