/*
 * Receives the init request's result for InitActivity. onNext casts the emission and branches on
 * the head's response code, and onError reports failure. Success hands the body to
 * handleInitResult and then calls initAnalytics, which must come second because applyInitConfig,
 * reached through handleInitResult, sets adConfigured and the TalkingData ids. A banned player
 * sees a toast, and any other code fails init.
 */
package com.talvemex.fqgamesdk.init;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultInitBody;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.Logger;
import com.talvemex.fqgamesdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 初始化的请求回调
 */
class InitResponseObserver implements Observer {
    final InitActivity activity;

    InitResponseObserver(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked; an emission that is not a ResultContent throws ClassCastException
        // here.
        handleResponse((ResultContent<ResultInitBody>) o);
    }

    @Override
    public void onError(Throwable e) {
        // A network or parse error ends init the same way as a bad response code, so finishIfReady
        // can still close the activity once the splash is done.
        activity.onInitFail();
        Logger.log("InitActivity", "onError: 回调初始化失败");
    }

    @Override
    public void onComplete() {

    }

    public void handleResponse(ResultContent<ResultInitBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                activity.handleInitResult(resultContent.getBody());
                activity.initAnalytics(activity);
                Logger.log("InitActivity", "onNext: " +
                        resultContent.getBody().getIsFloatDisable());
                break;
            case ResponseCodeConstant.Init.PLAYER_IS_BANNED:
                ToastUtil.showToast(AppUtils.getResourceId("player_is_banned", "string"));
                activity.onInitFail();
                break;
            default:
                activity.onInitFail();
                break;
        }
        // Logged after every branch, including both failure cases.
        Logger.log("InitActivity", "onNext: " +
                resultContent.getHead().getResponseCode());
    }
}
