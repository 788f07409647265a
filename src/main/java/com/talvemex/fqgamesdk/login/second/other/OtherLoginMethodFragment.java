/*
 * Lets the user choose between phone login and account login. onCreateView inflates the layout and
 * wires both icons to onClick, and onActivityCreated sets the title. Each click builds the chosen
 * screen's fragment, model and presenter, then passes the fragment to
 * FragmentUtils.replaceFragment with the content_fl container id. Every layout, view id and string
 * is looked up by name at run time through AppUtils.getResourceId.
 */
package com.talvemex.fqgamesdk.login.second.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountModel;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountPresenter;
import com.talvemex.fqgamesdk.login.fqaccount.FqAccountRegisterOrLoginFragment;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginFragment;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginModelImpl;
import com.talvemex.fqgamesdk.login.phone.PhoneLoginPresenterImpl;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.FragmentUtils;

public class OtherLoginMethodFragment extends BaseFragment
        implements View.OnClickListener {
    private TextView titleView;
    private ImageView phoneLoginIcon;
    private ImageView accountLoginIcon;

    private void initViews(View view) {
        titleView = view.findViewById(AppUtils.getResourceId("title_tv", "id"));
        phoneLoginIcon = view.findViewById(AppUtils.getResourceId("phone_login_iv", "id"));
        accountLoginIcon = view.findViewById(AppUtils.getResourceId("fq_account_login_iv", "id"));

        // Both icons share this fragment's onClick, which tells them apart by view id.
        phoneLoginIcon.setOnClickListener(this);
        accountLoginIcon.setOnClickListener(this);
    }

    private void showPhoneLogin() {
        PhoneLoginFragment fragment = PhoneLoginFragment.newInstance();
        PhoneLoginModelImpl model = new PhoneLoginModelImpl();
        // The presenter is only constructed with the fragment and model; this fragment keeps no
        // reference to it.
        new PhoneLoginPresenterImpl(fragment, model);
        FragmentUtils.replaceFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }

    private void showFqAccountLogin() {
        FqAccountRegisterOrLoginFragment fragment = FqAccountRegisterOrLoginFragment.newInstance();

        Bundle bundle = new Bundle();
        // The argument key is read from a string resource, and true is stored under it before
        // setArguments so the new fragment has it when it is created.
        bundle.putBoolean(AppUtils.getString(AppUtils.getResourceId("key_is_login_view", "string")), true);
        fragment.setArguments(bundle);

        FqAccountModel model = new FqAccountModel();
        new FqAccountPresenter(fragment, model);

        FragmentUtils.replaceFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The int overload of setText treats the value as a string resource id.
        titleView.setText(AppUtils.getResourceId("please_select_the_login_method", "string"));
    }

    @Override
    public void onClick(View v) {
        // The ids come from a run-time lookup rather than compile-time constants, so an if-chain
        // is used where a switch could not be.
        if (v.getId() == AppUtils.getResourceId("phone_login_iv", "id")) {
            showPhoneLogin();
        } else if (v.getId() == AppUtils.getResourceId("fq_account_login_iv", "id")) {
            showFqAccountLogin();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_other_login_method", "layout"), container, false);
        view.setOnTouchListener(this);
        initViews(view);
        return view;
    }
}
