/*
 * Defines the three network calls behind local payment: a balance lookup by uid, a
 * platform-currency deduction, and a web pay URL request. None of them returns a value; each
 * delivers its result to the Observer passed in.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultGetHeepayWebPayUrlBody;
import com.talvemex.fqgamesdk.bean.result.ResultGetPlatformBalanceBody;

import io.reactivex.Observer;

import org.json.JSONObject;

public interface LocalPayModel {

    void queryPlatformBalance(String uid, Observer<ResultContent<ResultGetPlatformBalanceBody>> observer);

    void deductPlatformCurrency(PaymentInfo paymentInfo, Observer<ResultContent<JSONObject>> observer);

    void requestWebPayUrl(PaymentInfo paymentInfo, Observer<ResultContent<ResultGetHeepayWebPayUrlBody>> observer);
}
