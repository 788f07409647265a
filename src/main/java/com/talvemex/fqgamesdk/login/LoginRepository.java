/*
 * Data access for the login presenter: three network calls that deliver results to an RxJava
 * Observer, plus reads and writes of locally saved accounts. getCachedAccount expects
 * hasCachedAccount to have returned true first.
 */
package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.result.ResultCheckTokenBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.Observer;

public interface LoginRepository {
    void googleLogin(GoogleSignInAccount acct, Observer<ResultContent<ResultLoginBody>> observer);

    void checkToken(String token, Observer<ResultContent<ResultCheckTokenBody>> observer);

    void login(String account, String pwd, String loginType, Observer<ResultContent<ResultLoginBody>> observer);

    boolean hasCachedAccount();

    AccountInfo getCachedAccount();

    void saveAccount(AccountInfo account);
}
