/*
 * First login screen. After the activity is created it calls start() on its presenter, which
 * reveals the last account's text only when one is saved. The visitor button swaps in a visitor
 * register fragment with its own presenter, and the Google button starts GoogleLoginActivity. The
 * other-ways button hands over to the host as LoginView, and the account text opens the
 * switch-account fragment with that account. Both swaps replace the content_fl container.
 */
package com.talvemex.fqgamesdk.login.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.login.LoginPresenterImpl;
import com.talvemex.fqgamesdk.login.LoginRepositoryImpl;
import com.talvemex.fqgamesdk.login.LoginView;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.login.second.select.SwitchLoggedinAccountFragment;
import com.talvemex.fqgamesdk.login.visitor.VisitorRegisterFragment;
import com.talvemex.fqgamesdk.login.visitor.VisitorRegisterModelImpl;
import com.talvemex.fqgamesdk.login.visitor.VisitorRegisterPresenterImpl;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.FragmentUtils;

/**
 * 首次登录页面: visitor quick start, Google, the other login methods, and the last saved account
 * when there is one.
 */
public class FirstLoginFragment extends BaseFragment implements View.OnClickListener, FirstLoginView {
    /**
     * Set from outside through setPresenter; it must be in place before onActivityCreated, which
     * calls start() on it.
     */
    private FirstLoginPresenter presenter;
    private TextView lastAccountView;
    /**
     * Remains null when no account was saved, since only showLastAccount assigns it.
     */
    private AccountInfo lastAccount;

    public static FirstLoginFragment newInstance() {
        return new FirstLoginFragment();
    }

    @Override
    public void setPresenter(FirstLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLastAccount(AccountInfo account) {
        // Stored first so that a later tap on the text opens the same account that is shown.
        lastAccount = account;
        lastAccountView.setText(account.getAccount());
        lastAccountView.setVisibility(View.VISIBLE);
    }

    private void showVisitorRegister() {
        VisitorRegisterFragment fragment = VisitorRegisterFragment.newInstance();
        // The new presenter is not kept here; it only receives the fragment and a fresh model.
        new VisitorRegisterPresenterImpl(fragment, new VisitorRegisterModelImpl());
        FragmentUtils.replaceFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }

    /**
     * The saved account is logged in by the switch-account screen, whose presenter is the login
     * presenter of this activity.
     */
    private void showLastAccountLogin() {
        SwitchLoggedinAccountFragment fragment = new SwitchLoggedinAccountFragment();
        Bundle bundle = new Bundle();
        // The key comes from a string resource, so the receiving fragment must read it through the
        // same resource name.
        bundle.putParcelable(AppUtils.getString(AppUtils.getResourceId("key_account_info", "string")), lastAccount);
        fragment.setArguments(bundle);
        // The cast requires the host activity to implement LoginView; otherwise it throws
        // ClassCastException.
        fragment.setPresenter(new LoginPresenterImpl((LoginView) activity, new LoginRepositoryImpl()));
        FragmentUtils.replaceFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name at run time, so they are compared in an if-chain; a switch
        // needs constant case labels.
        if (v.getId() == AppUtils.getResourceId("visitor_login_btn", "id")) {
            showVisitorRegister();
        } else if (v.getId() == AppUtils.getResourceId("google_login_btn", "id")) {
            startActivity(new Intent(activity, GoogleLoginActivity.class));
        } else if (v.getId() == AppUtils.getResourceId("other_login_way_btn", "id")) {
            ((LoginView) activity).showOtherLoginMethod();
        } else if (v.getId() == AppUtils.getResourceId("logged_in_account_tv", "id")) {
            showLastAccountLogin();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so lastAccountView already exists when start() may call
        // showLastAccount.
        presenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_first_login", "layout"), container, false);
        view.setOnTouchListener(this);
        lastAccountView = view.findViewById(AppUtils.getResourceId("logged_in_account_tv", "id"));
        lastAccountView.setOnClickListener(this);
        view.findViewById(AppUtils.getResourceId("visitor_login_btn", "id")).setOnClickListener(this);
        view.findViewById(AppUtils.getResourceId("google_login_btn", "id")).setOnClickListener(this);
        view.findViewById(AppUtils.getResourceId("other_login_way_btn", "id")).setOnClickListener(this);
        return view;
    }
}
