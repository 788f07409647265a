/*
 * The constructor registers itself with the view and also keeps the view and repository in static
 * fields, which GoogleLoginObserver and onGoogleSignIn use without an instance. Logins run
 * asynchronously: each repository call takes a CheckTokenObserver or a LoginObserver. That
 * observer later calls back into onLoginSuccess or straight into the view. onLoginSuccess saves
 * the account, reports uid and token to the host, then closes the activity or asks the user to
 * bind a phone.
 */
package com.talvemex.fqgamesdk.login;

import android.text.TextUtils;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.login.second.select.SwitchAccountPresenter;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ConfigStore;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Chooses between the first-login page and automatic login with the cached account
 * (token check or password login), and passes the results to the view. It is also the
 * presenter of the switch-account screen, which logs in a chosen saved account the same way.
 */
public class LoginPresenterImpl implements LoginPresenter, SwitchAccountPresenter {
    /**
     * Package-visible so the observers can reach the view.
     */
    LoginView view;
    private LoginRepository repository;
    private static LoginRepository sharedRepository;
    /**
     * Overwritten by every construction; GoogleLoginObserver closes whichever view was stored
     * last.
     */
    static LoginView sharedView;

    public LoginPresenterImpl(LoginView view, LoginRepository repository) {
        this.view = view;
        sharedView = this.view;
        this.repository = repository;
        sharedRepository = this.repository;
        this.view.setPresenter(this);
        sharedView.setPresenter(this);
    }

    @Override
    public void start() {
        // With a cached account, only the dialog is shown here; the login request is not started
        // by this method.
        if (repository.hasCachedAccount()) {
            view.showLoggingIn();
        } else {
            view.showFirstLogin();
        }
    }

    @Override
    public void autoLogin() {
        // Uses the first saved row, so a cached account must have been confirmed to exist.
        loginWithAccount(repository.getCachedAccount());
    }

    @Override
    public void loginWithAccount(AccountInfo account) {
        String loginType = account.getLoginType();
        AppConfig.token = account.getToken();
        // The login_type_check_token resource names the type that reuses the saved token. Every
        // other type, including null, goes to password login.
        if (AppUtils.getString(AppUtils.getResourceId("login_type_check_token", "string")).equals(loginType)) {
            checkTokenLogin(account);
        } else {
            passwordLogin(account);
        }
    }

    private void checkTokenLogin(AccountInfo account) {
        repository.checkToken(account.getToken(), new CheckTokenObserver(this, account));
    }

    public static void onGoogleSignIn(GoogleSignInAccount acct) {
        LoginRepository repository = new LoginRepositoryImpl();
        sharedRepository = repository;
        repository.googleLogin(acct, new GoogleLoginObserver());
    }

    private void passwordLogin(AccountInfo account) {
        repository.login(account.getAccount(), account.getPwd(), account.getLoginType(), new LoginObserver(this, account));
    }

    @Override
    public void loginWithOtherMethod() {
        view.showOtherLoginMethod();
    }

    @Override
    public void switchAccount() {
        view.showFirstLogin();
    }

    /**
     * The account is saved before the host callback fires. The bind-phone prompt appears only when
     * the account has no phone and the key_no_remind_again preference is false, which is also its
     * default.
     */
    final void onLoginSuccess(AccountInfo account) {
        view.dismissLoggingIn();
        AppConfig.token = account.getToken();
        repository.saveAccount(account);
        saveLoginState(account);
        if (TextUtils.isEmpty(account.getPhone())) {
            String keyNoRemindAgain = AppUtils.getString(AppUtils.getResourceId("key_no_remind_again", "string"));

            boolean noRemindAgain = ConfigStore.getInstance().loadBoolean(keyNoRemindAgain, false);
            if (noRemindAgain) {
                view.closeActivity();
            } else {
                view.showAskBindPhone(account);
            }
        } else {
            view.closeActivity();
        }
    }

    private void saveLoginState(AccountInfo account) {
        // Without a registered loginCallback, AppConfig.account is not updated either.
        if (FqGameHandler.loginCallback != null) {
            AppConfig.account = account.getAccount();
            LoginInfo loginInfo = new LoginInfo(account.getUid(), account.getToken());
            FqGameHandler.loginCallback.onSuccess(loginInfo);
        }
    }


}
