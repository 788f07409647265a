package com.talvemex.fqgamesdk.pay;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultPayCheckBody;

import io.reactivex.Observer;

/**
 * 支付检查
 */
public interface PayCheckModel {

    /**
     * Results reach observer; the uid is empty when no payment info arrived.
     */
    void checkPay(@NonNull String uid, Observer<ResultContent<ResultPayCheckBody>> observer);

}
