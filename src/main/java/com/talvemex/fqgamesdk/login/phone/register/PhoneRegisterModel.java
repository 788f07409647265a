/*
 * Contract between the presenter and the data layer: two asynchronous requests, one for a code and
 * one to log in with it, each reporting through a supplied RxJava Observer, plus a call that
 * stores the logged-in account.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;

import io.reactivex.Observer;

import org.json.JSONObject;

public interface PhoneRegisterModel {
    void requestVerificationCode(String phoneNum, Observer<ResultContent<JSONObject>> observer);

    void loginByPhone(String phoneNum, String verificationCode, Observer<ResultContent<ResultLoginBody>> observer);

    void saveAccountInfo(@NonNull String uid, @NonNull String account, @NonNull String pwd, @NonNull String token,
                         @NonNull String loginType, @NonNull String phone);
}
