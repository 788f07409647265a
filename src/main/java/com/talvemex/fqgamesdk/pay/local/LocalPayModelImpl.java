/*
 * Implements the model with no state of its own. Each method builds the request body with the
 * RequestBuilder singleton and sends it through the RetrofitUtils singleton. The caller's observer
 * is handed straight through, so all response handling happens in that observer. The three methods
 * differ only in which builder method and which service call they pair.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultGetHeepayWebPayUrlBody;
import com.talvemex.fqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

import org.json.JSONObject;

public class LocalPayModelImpl implements LocalPayModel {

    @Override
    public void queryPlatformBalance(String uid, Observer<ResultContent<ResultGetPlatformBalanceBody>> observer) {
        // The uid goes into the request unchanged. When the presenter calls this, the reply
        // reaches PlatformBalanceObserver.
        RetrofitUtils.getInstance().getPlatformBalance(RequestBuilder.getInstance().platformBalanceRequest(uid), observer);
    }

    @Override
    public void deductPlatformCurrency(PaymentInfo paymentInfo, Observer<ResultContent<JSONObject>> observer) {
        RetrofitUtils.getInstance().deductPlatformCurrency(RequestBuilder.getInstance().deductRequest(paymentInfo), observer);
    }

    @Override
    public void requestWebPayUrl(PaymentInfo paymentInfo, Observer<ResultContent<ResultGetHeepayWebPayUrlBody>> observer) {
        RetrofitUtils.getInstance().getHeepayWebPayUrl(RequestBuilder.getInstance().webPayRequest(paymentInfo), observer);
    }
}
