/*
 * Sends the visitor registration request through the shared Retrofit helper and stores accounts
 * through AccountDao.
 */
package com.talvemex.fqgamesdk.login.visitor;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

/**
 * M
 */
public class VisitorRegisterModelImpl implements VisitorRegisterModel {

    @Override
    public void register(Observer<ResultContent<ResultRegisterBody>> observer) {
        // Username, password and the last argument go out as empty strings, and only the register
        // type comes from the register_type_visitor resource. The username and password shown
        // later come from the response body.
        RetrofitUtils.getInstance().register(
                RequestBuilder.getInstance().registerRequest(
                        "", "", AppUtils.getString(AppUtils.getResourceId("register_type_visitor", "string")), ""),
                observer);
    }

    @Override
    public void saveAccount(@NonNull String uid, @NonNull String userName, @NonNull String pwd, @NonNull String token, @NonNull String loginType, @NonNull String phoneNumber) {
        // Arguments pass through unchanged, in the same order.
        AccountDao.saveAccount(uid,userName, pwd, token, loginType, phoneNumber);
    }

}
