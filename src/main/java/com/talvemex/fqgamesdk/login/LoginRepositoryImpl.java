/*
 * Implements the repository with RetrofitUtils requests built by RequestBuilder, and with the
 * local account table through AccountDao. The network methods return immediately, and results
 * arrive later on the given observer.
 */
package com.talvemex.fqgamesdk.login;

import android.database.Cursor;
import android.util.Log;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.result.ResultCheckTokenBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.db.AccountCursor;
import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.Observer;

public class LoginRepositoryImpl implements LoginRepository {
    @Override
    public void googleLogin(GoogleSignInAccount acct, Observer<ResultContent<ResultLoginBody>> observer) {
        // If GoogleLoginActivity.serverClientId is empty, no request is sent. Only a log line is
        // written, and the observer is never called.
        if (!GoogleLoginActivity.serverClientId.equals("")) {
            RetrofitUtils.getInstance().googleLogin(RequestBuilder.getInstance().googleLoginRequest(acct.getId(),acct.getIdToken(),GoogleLoginActivity.serverClientId,null),observer);
        } else {
            Log.e("DDDDD","Google初始化失败2: ");
        }
    }

    @Override
    public void checkToken(String token, Observer<ResultContent<ResultCheckTokenBody>> observer) {
        RetrofitUtils.getInstance().checkToken(RequestBuilder.getInstance().checkTokenRequest(token), observer);
    }

    @Override
    public void login(String account, String pwd, String loginType, Observer<ResultContent<ResultLoginBody>> observer) {
        RetrofitUtils.getInstance().login(RequestBuilder.getInstance().loginRequest(account,pwd,loginType), observer);
    }

    @Override
    public boolean hasCachedAccount() {
        Cursor cursor = AccountDao.queryAccounts();
        // Any row counts as cached, and the cursor is closed before returning.
        boolean cached = cursor.getCount() > 0;
        cursor.close();
        return cached;
    }

    @Override
    public AccountInfo getCachedAccount() {
        AccountCursor cursor = new AccountCursor(AccountDao.queryAccounts());
        // Uses whichever row the query returns first. Callers check hasCachedAccount before this,
        // since the read after moveToFirst assumes a row exists.
        cursor.moveToFirst();
        AccountInfo account = cursor.getAccountInfo();
        cursor.close();
        return account;
    }

    @Override
    public void saveAccount(AccountInfo account) {
        // Arguments follow AccountDao.saveAccount's order: uid, account name, password, token,
        // login type, phone.
        AccountDao.saveAccount(account.getUid(), account.getAccount(), account.getPwd(), account.getToken(), account.getLoginType(), account.getPhone());
    }
}
