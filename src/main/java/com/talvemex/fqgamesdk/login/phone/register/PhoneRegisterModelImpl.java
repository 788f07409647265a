/*
 * Sends the verification-code and login requests through the RetrofitUtils instance, building each
 * request body with RequestBuilder and a type string read from resources. It saves accounts
 * through AccountDao. It holds no state, so one instance can serve repeated calls.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

import org.json.JSONObject;

public class PhoneRegisterModelImpl implements PhoneRegisterModel {

    @Override
    public void requestVerificationCode(String phone, Observer<ResultContent<JSONObject>> observer) {
        // The verification_code_phone_login string marks the requested code as one for phone
        // login.
        RetrofitUtils.getInstance().getVerificationCode(
                RequestBuilder.getInstance().verificationCodeRequest(phone,
                        AppUtils.getString(AppUtils.getResourceId("verification_code_phone_login","string"))),
                observer);
    }

    @Override
    public void loginByPhone(String phone, String verificationCode, Observer<ResultContent<ResultLoginBody>> observer) {
        // The login type sent here is the phone verification-code type, while onLoginSuccess saves
        // the account under a different, token-check type.
        RetrofitUtils.getInstance().login(
                RequestBuilder.getInstance().loginRequest(phone, verificationCode,
                        AppUtils.getString(AppUtils.getResourceId("login_type_phone_verification_code","string"))),
                observer);

    }

    @Override
    public void saveAccountInfo(@NonNull String uid, @NonNull String account,
                                @NonNull String pwd, @NonNull String token, @NonNull String loginType,
                                @NonNull String phone) {
        AccountDao.saveAccount(uid,account,pwd,token,loginType,phone);
    }
}
