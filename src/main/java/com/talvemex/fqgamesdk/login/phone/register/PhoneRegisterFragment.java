/*
 * Screen for logging in with a phone number and an SMS code. The number comes from the fragment
 * arguments. The get-code button starts a count-down and asks the presenter to send a code, and
 * the login button asks the presenter to check the entered code. showLoggingIn shows a dialog and
 * posts DelayedLoginTask on the handler, and the dialog's switch-account action removes that task
 * before it runs. PhoneLoginObserver later calls hideLoggingIn and, on success, finishActivity.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.view.LoggingInDialog;

public class PhoneRegisterFragment extends BaseFragment implements View.OnClickListener, PhoneRegisterView{
    /**
     * Set through setPresenter by PhoneRegisterPresenterImpl's constructor; it must be set before
     * any click reaches onClick.
     */
    PhoneRegisterPresenter presenter;
    private LoggingInDialog loginDialog;

    private TextView titleView;
    private TextView phoneNumView;
    /**
     * Package-visible so SmsCountDownTimer can update its text on each tick.
     */
    Button getCodeButton;
    private View dividerView;
    private Button loginButton;
    private EditText codeInput;

    /**
     * Read from the arguments in onCreateView; stays null when the fragment has no arguments.
     */
    String phoneNum;

    /**
     * 点击登录后延迟执行的登录任务
     */
    Runnable delayedLoginTask = new DelayedLoginTask(this);

    /**
     * Reverses startCountDown when the timer finishes: re-enables the button, restores the width
     * saved before the count-down and hides the divider again.
     */
    void restoreGetCodeButton(int width) {
        getCodeButton.setEnabled(true);
        getCodeButton.getLayoutParams().width = width;
        getCodeButton.setBackgroundColor(AppUtils.getColor(AppUtils.getResourceId("orange","color")));
        getCodeButton.setTextColor(Color.WHITE);
        getCodeButton.requestLayout();
        getCodeButton.setText(AppUtils.getString(AppUtils.getResourceId("get_verification_code","string")));
        dividerView.setVisibility(View.GONE);
    }

    private void bindViews(View view){
      titleView = view.findViewById(AppUtils.getResourceId("title_tv","id"));
      phoneNumView = view.findViewById(AppUtils.getResourceId("phone_num_tv","id"));
      getCodeButton = view.findViewById(AppUtils.getResourceId("get_verification_code_btn","id"));
      dividerView = view.findViewById(AppUtils.getResourceId("split_line_view","id"));
      loginButton = view.findViewById(AppUtils.getResourceId("login_btn","id"));
      codeInput = view.findViewById(AppUtils.getResourceId("verification_code_et","id"));
      getCodeButton.setOnClickListener(this);
      loginButton.setOnClickListener(this);
    }

    public static PhoneRegisterFragment newInstance() {
        return new PhoneRegisterFragment();
    }

    @Override
    public void setPresenter(PhoneRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getVerificationCode() {
        return codeInput.getText().toString().trim();
    }

    @Override
    public void showLoggingIn() {
        // A new dialog is created on each call, so loginDialog always refers to the latest one for
        // hideLoggingIn.
        loginDialog = new LoggingInDialog(activity, new LoggingInDialog.OnSwitchAccountListener() {
            @Override
            public void onClick(LoggingInDialog dialog) {
                // Removing the same Runnable instance that was posted cancels the pending login,
                // but only if it has not run yet.
                handler.removeCallbacks(delayedLoginTask);
                show();
            }
        });

        loginDialog.show();

        hide();
        // The login request is sent only after the delayed_login_duration resource elapses, which
        // leaves the switch-account action time to cancel it.
        handler.postDelayed(delayedLoginTask, AppUtils.getIntegerRes(AppUtils.getResourceId("delayed_login_duration","integer")));
    }

    @Override
    public void hideLoggingIn() {
        // Can be called before showLoggingIn or more than once. The dialog is dismissed only while
        // it is showing, but show runs every time.
        if (loginDialog != null && loginDialog.isShowing())
            loginDialog.dismiss();
        show();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void startCountDown() {
        /** 获取验证码后重置获取验证码按钮的状态 */
        dividerView.setVisibility(View.VISIBLE);
        getCodeButton.setEnabled(false);
        getCodeButton.setTextColor(Color.BLACK);
        getCodeButton.setBackgroundColor(Color.WHITE);
        getCodeButton.setText(AppUtils.getIntegerRes(AppUtils.getResourceId("sms_count_down","integer")) + "");
        ViewGroup.LayoutParams buttonParams = getCodeButton.getLayoutParams();
        // The width before narrowing is kept so the timer can hand it back to
        // restoreGetCodeButton.
        int previousWidth = buttonParams.width;
        buttonParams.width = (int) AppUtils.getDimension(AppUtils.getResourceId("btn_count_down_width","dimen"));
        // The timer that follows runs for sms_count_down times 1000 milliseconds, with one tick
        // per second; a value of 60 would give 60000 ms.
        getCodeButton.requestLayout();

        /** 启动定时倒数任务 */
        new SmsCountDownTimer(this,AppUtils.getIntegerRes(AppUtils.getResourceId("sms_count_down","integer")) * 1000,
                1000, previousWidth).start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(AppUtils.getResourceId("verification_login","string"));
        // onCreateView runs before onActivityCreated, so phoneNum has already been read from the
        // arguments here.
        phoneNumView.setText(AppUtils.getString(AppUtils.getResourceId("the_account_number_to_be_logged_in","string"))+phoneNum);
    }

    @Override
    public void onClick(View v) {
        // View ids are resolved by resource name at run time, so each click is matched against the
        // looked-up id.
        if (v.getId() == AppUtils.getResourceId("get_verification_code_btn","id")) {
            presenter.sendVerificationCode(phoneNum);
        } else if (v.getId() == AppUtils.getResourceId("login_btn","id")) {
            presenter.onLoginClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument key is itself the value of the key_phone_num string resource.
            phoneNum = bundle.getString(AppUtils.getString(AppUtils.getResourceId("key_phone_num","string")));
        }
        View view = inflater.inflate(AppUtils.getResourceId("fragment_phone_register","layout"), container, false);
        view.setOnTouchListener(this);
        bindViews(view);
        return view;
    }
}
