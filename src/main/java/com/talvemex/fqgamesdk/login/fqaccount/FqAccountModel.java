/*
 * Model for fq account registration. register builds the request with the fq-account login type
 * read from a string resource and an empty last argument, then hands it with the caller's observer
 * to the shared RetrofitUtils instance. saveAccount stores the account locally with an empty
 * phone.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

/**
 * 账号注册: the request and the saved account
 */
public class FqAccountModel {

    public void register(String account, String pwd, Observer observer) {
        RetrofitUtils.getInstance().register(RequestBuilder.getInstance().registerRequest(account, pwd,
                AppUtils.getString(AppUtils.getResourceId("login_type_fq_account", "string")), ""), observer);
    }

    public void saveAccount(@NonNull String uid, @NonNull String account, @NonNull String pwd, @NonNull String token, @NonNull String loginType) {
        AccountDao.saveAccount(uid, account, pwd, token, loginType, "");
    }
}
