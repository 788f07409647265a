/*
 * Sends the phone check through the shared RetrofitUtils instance, using a request built by
 * RequestBuilder from the number. Subscription, threading and delivery to the observer are left to
 * RetrofitUtils.
 */
package com.talvemex.fqgamesdk.login.phone;

import com.talvemex.fqgamesdk.bean.result.ResultCheckUserPhoneBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

public class PhoneLoginModelImpl implements PhoneLoginModel {
    @Override
    public void checkPhone(String phoneNumber, Observer<ResultContent<ResultCheckUserPhoneBody>> observer) {
        RetrofitUtils.getInstance().checkUserPhone(RequestBuilder.getInstance().checkUserPhoneRequest(phoneNumber), observer);
    }
}
