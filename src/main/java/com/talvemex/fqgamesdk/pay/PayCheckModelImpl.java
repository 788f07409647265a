/*
 * Sends the pay-check request for a uid through the shared Retrofit helper, and the response goes
 * to the given observer.
 */
package com.talvemex.fqgamesdk.pay;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultPayCheckBody;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

/**
 * M
 */
public class PayCheckModelImpl implements PayCheckModel {

    public PayCheckModelImpl() {
    }

    @Override
    public void checkPay(@NonNull String uid, Observer<ResultContent<ResultPayCheckBody>> observer) {
        // An empty uid is sent as is.
        RetrofitUtils.getInstance().payCheck(RequestBuilder.getInstance().payCheckRequest(uid), observer);
    }

}
