/*
 * Implements the phone login screen as a fragment that reads the number, hands it to its presenter
 * and, on the presenter's answer, replaces itself with the register or login-again fragment.
 * Navigation builds the next fragment, stores the number in its arguments under the key_phone_num
 * string resource, wires a new model and presenter to it and replaces the content_fl container.
 * The same key is read back in onCreate, so a number passed in the arguments goes into the edit
 * field once the views exist. A presenter must be set through setPresenter before the next button
 * is tapped.
 */
package com.talvemex.fqgamesdk.login.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.login.phone.again.PhoneLoginAgainFragment;
import com.talvemex.fqgamesdk.login.phone.again.PhoneLoginAgainModelImpl;
import com.talvemex.fqgamesdk.login.phone.again.PhoneLoginAgainPresenterImpl;
import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterFragment;
import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterModelImpl;
import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterPresenterImpl;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.FragmentUtils;

/**
 * Phone number entry screen. The next button sends the number to the presenter, and the
 * other-login icon calls popBackStack.
 */
public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener, PhoneLoginView {
    private EditText phoneEdit;
    private Button nextButton;
    private PhoneLoginPresenter presenter;
    /**
     * Number taken from the arguments in onCreate; it stays null when there are no arguments.
     */
    private String phone;
    private ImageView otherLoginIcon;
    private TextView titleView;

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        titleView = view.findViewById(AppUtils.getResourceId("title_tv", "id"));
        phoneEdit = view.findViewById(AppUtils.getResourceId("phone_num_et", "id"));
        nextButton = view.findViewById(AppUtils.getResourceId("next_step_btn", "id"));
        otherLoginIcon = view.findViewById(AppUtils.getResourceId("other_login_way_iv", "id"));
        nextButton.setOnClickListener(this);
        otherLoginIcon.setOnClickListener(this);
    }

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public void setPresenter(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void navigateToRegister(String phoneNumber) {
        PhoneRegisterFragment fragment = PhoneRegisterFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(AppUtils.getString(AppUtils.getResourceId("key_phone_num", "string")), phoneNumber);
        fragment.setArguments(bundle);
        PhoneRegisterModelImpl model = new PhoneRegisterModelImpl();
        // The argument order differs from the login-again presenter below: fragment first, model
        // second.
        new PhoneRegisterPresenterImpl(fragment, model);
        FragmentUtils.replaceFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public void navigateToLoginAgain(String phoneNumber) {
        PhoneLoginAgainFragment fragment = PhoneLoginAgainFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(AppUtils.getString(AppUtils.getResourceId("key_phone_num", "string")), phoneNumber);
        fragment.setArguments(bundle);
        PhoneLoginAgainModelImpl model = new PhoneLoginAgainModelImpl();
        new PhoneLoginAgainPresenterImpl(model, fragment);
        FragmentUtils.replaceFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }

    @Override
    public String getPhoneNumber() {
        // Surrounding whitespace is trimmed, so a number typed with trailing spaces still passes
        // validation and an entry of only spaces counts as empty.
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(getString(AppUtils.getResourceId("phone_login", "string")));
        // Runs after onCreateView, so phoneEdit already exists; an empty or missing number leaves
        // the field untouched.
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        // View ids are resolved by name on each click, matching how initViews looked them up
        // through AppUtils.
        if (v.getId() == AppUtils.getResourceId("next_step_btn", "id")) {
            presenter.submitPhone();
        } else if (v.getId() == AppUtils.getResourceId("other_login_way_iv", "id")) {
            popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString(AppUtils.getString(AppUtils.getResourceId("key_phone_num", "string")));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_phone_login", "layout"), container, false);
        // The fragment is passed as the touch listener, a role it takes from BaseFragment, since
        // this class itself declares only the click listener.
        view.setOnTouchListener(this);
        initViews(view);
        return view;
    }
}
