/*
 * Data source contract for phone login: checkPhone sends a check request for a number and delivers
 * the response to the given observer.
 */
package com.talvemex.fqgamesdk.login.phone;

import com.talvemex.fqgamesdk.bean.result.ResultCheckUserPhoneBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;

import io.reactivex.Observer;

public interface PhoneLoginModel {
    void checkPhone(String phoneNumber, Observer<ResultContent<ResultCheckUserPhoneBody>> observer);
}
