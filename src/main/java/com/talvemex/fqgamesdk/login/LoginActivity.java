/*
 * Hosts the login flow. It builds a LoginPresenterImpl that registers itself back through
 * setPresenter, then either starts normal login or, when opened for switching accounts, goes to
 * the first-login page. Each show method swaps a fragment into the content_fl container, creating
 * that screen's model and presenter where it has them. While a cached account waits to log in, a
 * dialog offers a switch-account button. restartActivity relaunches this activity in
 * switch-account mode and finishes the current one.
 */
package com.talvemex.fqgamesdk.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.talvemex.fqgamesdk.base.BaseActivity;
import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.login.first.FirstLoginFragment;
import com.talvemex.fqgamesdk.login.first.FirstLoginModelImpl;
import com.talvemex.fqgamesdk.login.first.FirstLoginPresenterImpl;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountModel;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountPresenter;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountRegisterOrLoginFragment;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginFragment;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginModelImpl;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginPresenterImpl;
import com.talvemex.fqgamesdk.login.phone.bind.AskBindPhoneFragment;
import com.talvemex.fqgamesdk.login.second.other.OtherLoginMethodFragment;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.FragmentUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.talvemex.fqgamesdk.view.LoggingInDialog;

public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Bound to the creating thread's looper; it runs delayedLoginTask after the dialog's delay.
     * The task is removed in onDestroy so it cannot fire after the activity is gone.
     */
    Handler handler = new Handler();
    Runnable delayedLoginTask = new DelayedLoginTask(this);
    LoginPresenter presenter;
    private LoggingInDialog loggingInDialog;
    private boolean switchAccount = false;

    /**
     * The isSwitchAccount extra decides in onCreate whether the presenter starts normally or goes
     * straight to the first-login page.
     */
    public static Intent createIntent(Activity context, boolean isSwitchAccount) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isSwitchAccount", isSwitchAccount);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 carries a Google uid and token in the "Uid" and "Token" extras. They go
        // straight to FqGameHandler.loginCallback and the activity finishes without involving the
        // presenter; other result codes are ignored.
        if (resultCode == 5) {
            String googleUid = data.getStringExtra("Uid");
            String googleToken = data.getStringExtra("Token");
            LoginInfo loginInfo = new LoginInfo(googleUid,googleToken);
            FqGameHandler.loginCallback.onSuccess(loginInfo);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppUtils.getResourceId("activity_login", "layout"));
        switchAccount = getIntent().getBooleanExtra("isSwitchAccount", false);

        LoginRepositoryImpl repository = new LoginRepositoryImpl();

        // The constructor calls setPresenter on this activity, which fills the presenter field
        // used just below.
        new LoginPresenterImpl(this, repository);

        if (switchAccount) {
            presenter.switchAccount();
        } else {
            presenter.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(delayedLoginTask);
    }

    @Override
    public void showFirstLogin() {
        FirstLoginFragment view = FirstLoginFragment.newInstance();
        FirstLoginModelImpl model = new FirstLoginModelImpl();
        new FirstLoginPresenterImpl(view, model);

        FragmentUtils.replaceFragment(getSupportFragmentManager(), view, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void showPhoneLogin(AccountInfo account) {
        PhoneLoginFragment view = PhoneLoginFragment.newInstance();
        Bundle bundle = new Bundle();
        // The phone number goes under a key read from string resources, so the fragment must read
        // it with the same resource key.
        bundle.putString(AppUtils.getString(AppUtils.getResourceId("key_phone_num", "string")), account.getPhone());
        view.setArguments(bundle);

        PhoneLoginModelImpl model = new PhoneLoginModelImpl();
        new PhoneLoginPresenterImpl(view, model);
        FragmentUtils.replaceFragment(getSupportFragmentManager(), view, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoggingIn() {
        // Pressing switch account cancels the pending delayed login before the presenter switches,
        // so the cached account is not logged in afterwards.
        loggingInDialog = new LoggingInDialog(this, new LoggingInDialog.OnSwitchAccountListener() {
            @Override
            public void onClick(LoggingInDialog dialog) {
                handler.removeCallbacks(delayedLoginTask);
                presenter.switchAccount();
            }
        });
        loggingInDialog.show();
        // The delay in milliseconds comes from the delayed_login_duration integer resource.
        handler.postDelayed(delayedLoginTask, AppUtils.getIntegerRes(AppUtils.getResourceId("delayed_login_duration", "integer")));
    }

    @Override
    public void showFqAccountLogin(AccountInfo account) {
        FqAccountRegisterOrLoginFragment view = FqAccountRegisterOrLoginFragment.newInstance();
        Bundle bundle = new Bundle();
        String keyIsLoginView = AppUtils.getString(AppUtils.getResourceId("key_is_login_view", "string"));
        bundle.putBoolean(keyIsLoginView, true);
        String keyFqAccount = AppUtils.getString(AppUtils.getResourceId("key_fq_account", "string"));
        bundle.putString(keyFqAccount, account.getAccount());
        view.setArguments(bundle);

        FqAccountModel model = new FqAccountModel();
        new FqAccountPresenter(view, model);

        FragmentUtils.replaceFragment(getSupportFragmentManager(), view, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showAskBindPhone(AccountInfo account) {
        AskBindPhoneFragment view = new AskBindPhoneFragment();
        Bundle bundle = new Bundle();
        // No presenter is created for this screen; the whole AccountInfo is passed as a
        // Parcelable.
        bundle.putParcelable(AppUtils.getString(AppUtils.getResourceId("key_account_info", "string")), account);
        view.setArguments(bundle);

        FragmentUtils.replaceFragment(getSupportFragmentManager(), view, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void dismissLoggingIn() {
        // Observers call this on failure paths where no dialog may have been created, so both
        // checks are needed.
        if (loggingInDialog != null && loggingInDialog.isShowing()) {
            loggingInDialog.dismiss();
        }
    }

    @Override
    public void showOtherLoginMethod() {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), new OtherLoginMethodFragment(), AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void restartActivity(AccountInfo account) {
        // The account argument is not used; the new instance always opens in switch-account mode.
        startActivity(LoginActivity.createIntent(this, true));
        finish();
    }
}
