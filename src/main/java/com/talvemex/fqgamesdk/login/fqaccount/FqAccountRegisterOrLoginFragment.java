/*
 * Shows either an fq account login form or a register form in one layout. onCreate reads from the
 * arguments which form to show and an optional prefilled account, and onActivityCreated applies
 * the texts and the prefill. A tap on the switch text flips the form. Confirm reads the trimmed
 * account and password, then either logs in through a fresh LoginPresenterImpl for the host
 * activity or registers through FqAccountPresenter, which disables the button while waiting.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.login.LoginPresenterImpl;
import com.talvemex.fqgamesdk.login.LoginRepositoryImpl;
import com.talvemex.fqgamesdk.login.LoginView;
import com.talvemex.fqgamesdk.utils.AppUtils;

/**
 * 账号登录或注册: the login view (key_is_login_view true, prefilled from key_fq_account) and the
 * register view; the switch text turns one into the other.
 */
public class FqAccountRegisterOrLoginFragment extends BaseFragment implements View.OnClickListener, FqAccountView {
    private FqAccountPresenter presenter;
    /**
     * With no arguments this stays false, so the register form shows; with arguments but no key,
     * getBoolean's default of true selects the login form.
     */
    private boolean isLoginView;
    /**
     * Null unless passed in the arguments; only then is the account field prefilled.
     */
    private String fqAccount;

    private TextView titleView;
    private EditText accountEdit;
    private EditText pwdEdit;
    private Button confirmButton;
    private TextView switchViewText;

    public static FqAccountRegisterOrLoginFragment newInstance() {
        return new FqAccountRegisterOrLoginFragment();
    }

    @Override
    public void setPresenter(FqAccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * While the request is under way the button takes no second tap.
     */
    @Override
    public void showLoggingIn() {
        confirmButton.setEnabled(false);
    }

    @Override
    public void hideLoggingIn() {
        // Re-enables confirm; only the register path disables it, so login taps are never blocked.
        confirmButton.setEnabled(true);
    }

    @Override
    public void finishActivity() {
        // getActivity() returns null once the fragment is detached, so this must be called while
        // it is attached.
        getActivity().finish();
    }

    private void updateView() {
        // setText with a resource id resolves the string itself; all three texts follow
        // isLoginView, so this must run again after every flip.
        titleView.setText(AppUtils.getResourceId(isLoginView ? "fq_account_login" : "fq_account_register", "string"));
        confirmButton.setText(AppUtils.getResourceId(isLoginView ? "login_game" : "register", "string"));
        switchViewText.setText(AppUtils.getResourceId(isLoginView ? "go_register" : "go_login", "string"));
    }

    /**
     * The login of an fq account goes the way of every saved account's login.
     */
    private void login(String account, String pwd) {
        // A new presenter is built on each tap for the host, which must implement LoginView. The
        // AccountInfo carries only account, password and login type, with empty strings and 0 in
        // the rest.
        String loginType = AppUtils.getString(AppUtils.getResourceId("login_type_fq_account", "string"));
        new LoginPresenterImpl((LoginView) activity, new LoginRepositoryImpl())
                .loginWithAccount(new AccountInfo("", account, pwd, "", loginType, "", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppUtils.getResourceId("confirm_btn", "id")) {
            // Both inputs are trimmed, so leading or trailing spaces in a password are dropped;
            // empty strings are passed on as they are.
            String account = accountEdit.getText().toString().trim();
            String pwd = pwdEdit.getText().toString().trim();
            if (isLoginView) {
                login(account, pwd);
            } else {
                presenter.register(account, pwd);
            }
        } else if (v.getId() == AppUtils.getResourceId("switch_view_tv", "id")) {
            // Flipping changes only the texts; the typed account and password stay in their
            // fields.
            isLoginView = !isLoginView;
            updateView();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLoginView = bundle.getBoolean(AppUtils.getString(AppUtils.getResourceId("key_is_login_view", "string")), true);
            fqAccount = bundle.getString(AppUtils.getString(AppUtils.getResourceId("key_fq_account", "string")));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the title, button and switch text exist before
        // updateView sets them.
        updateView();
        if (fqAccount != null) {
            accountEdit.setText(fqAccount);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_fq_account", "layout"), container, false);
        view.setOnTouchListener(this);
        titleView = view.findViewById(AppUtils.getResourceId("title_tv", "id"));
        accountEdit = view.findViewById(AppUtils.getResourceId("fq_account_et", "id"));
        pwdEdit = view.findViewById(AppUtils.getResourceId("pwd_et", "id"));
        confirmButton = view.findViewById(AppUtils.getResourceId("confirm_btn", "id"));
        switchViewText = view.findViewById(AppUtils.getResourceId("switch_view_tv", "id"));
        confirmButton.setOnClickListener(this);
        switchViewText.setOnClickListener(this);
        return view;
    }
}
