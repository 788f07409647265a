package com.talvemex.fqgamesdk.login.visitor;

import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;

import io.reactivex.Observer;

/**
 * register only sends the request, and saveAccount stores the result locally; neither touches the
 * view.
 */
public interface VisitorRegisterModel {

    /**
     * 游客注册
     */
    void register(Observer<ResultContent<ResultRegisterBody>> observer);

    /**
     * 存储账号
     */
    void saveAccount(@NonNull String uid, @NonNull String userName, @NonNull String pwd, @NonNull String token, @NonNull String loginType, @NonNull String phoneNumber);

}
