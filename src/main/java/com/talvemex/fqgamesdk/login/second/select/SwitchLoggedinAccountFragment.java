/*
 * Shows one stored account with its login-type icon and starts a delayed login with it. The
 * account arrives as a Parcelable argument in onCreate, is shown in onActivityCreated, and is read
 * again by DelayedLoginTask when the posted login fires. Pressing login shows a LoggingInDialog,
 * calls hide and posts the task; the dialog's callback removes the task and calls show. onResume
 * installs the touch and key listeners, and onDestroyView closes the popup and the dialog.
 */
package com.talvemex.fqgamesdk.login.second.select;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.login.LoginActivity;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.view.LoggingInDialog;

public class SwitchLoggedinAccountFragment extends BaseFragment
        implements View.OnClickListener, SwitchAccountView {
    private TextView titleView;
    private LinearLayout switchAccountLayout;
    private TextView accountText;
    private ImageView accountTypeIcon;
    private ImageView otherLoginWayIcon;
    private Button loginButton;

    private PopupWindow popupWindow;

    /**
     * Package-private so DelayedLoginTask can read it; it stays null when the fragment has no
     * arguments, and that null is what the task passes on.
     */
    AccountInfo accountInfo;
    SwitchAccountPresenter presenter;

    private LoggingInDialog loggingInDialog;
    /**
     * One instance per fragment, so removeCallbacks gets the same object that postDelayed queued;
     * a new Runnable would match nothing.
     */
    Runnable delayedLoginTask = new DelayedLoginTask(this);

    private void initViews(View view) {
        titleView = view.findViewById(AppUtils.getResourceId("title_tv", "id"));
        switchAccountLayout = view.findViewById(AppUtils.getResourceId("switch_account_ll", "id"));
        accountText = view.findViewById(AppUtils.getResourceId("account_tv", "id"));
        accountTypeIcon = view.findViewById(AppUtils.getResourceId("account_type_icon_iv", "id"));
        otherLoginWayIcon = view.findViewById(AppUtils.getResourceId("other_login_way_iv", "id"));
        loginButton = view.findViewById(AppUtils.getResourceId("login_btn", "id"));

        switchAccountLayout.setOnClickListener(this);
        otherLoginWayIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void updateAccountDisplay() {
        // Without an account the text and icon keep whatever the layout gives them.
        if (accountInfo == null) return;

        accountText.setText(accountInfo.getAccount());
        String type = accountInfo.getLoginType();

        // With the resource string as the receiver of equals, a null login type falls through to
        // the phone icon.
        if (AppUtils.getString(AppUtils.getResourceId("login_type_visitor", "string")).equals(type)) {
            accountTypeIcon.setImageResource(AppUtils.getResourceId("iv_visitor_login_small", "drawable"));
        } else if (AppUtils.getString(AppUtils.getResourceId("login_type_fq_account", "string")).equals(type)) {
            accountTypeIcon.setImageResource(AppUtils.getResourceId("iv_fq_account_login_small", "drawable"));
        } else {
            accountTypeIcon.setImageResource(AppUtils.getResourceId("iv_phone_login_small", "drawable"));
        }
    }

    /**
     * Opens or closes the popup below the account row; when no popup exists, the click goes to
     * presenter.loginWithOtherMethod instead.
     */
    private void togglePopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Vertical offset below switchAccountLayout, read from a dimension resource and
                // cut to a whole number by the int cast.
                int distance = (int) AppUtils.getDimension(AppUtils.getResourceId("popup_window_drop_distance", "dimen"));
                popupWindow.showAsDropDown(switchAccountLayout, 0, distance);
            }
        } else {
            presenter.loginWithOtherMethod();
        }
    }

    /**
     * The dialog is shown first, then hide runs, and only then is the login scheduled.
     */
    private void startLogin() {
        // Cancelling the dialog aborts the pending delayed login
        loggingInDialog = new LoggingInDialog(activity, new LoggingInDialog.OnSwitchAccountListener() {
            @Override
            public void onClick(LoggingInDialog dialog) {
                // Removing the task before show means a cancelled dialog never reaches
                // loginWithAccount.
                handler.removeCallbacks(delayedLoginTask);
                show();
            }
        });
        loggingInDialog.show();
        hide();

        // postDelayed takes the integer resource as milliseconds; the task reads presenter and
        // accountInfo only when it runs, not when it is posted.
        handler.postDelayed(delayedLoginTask, AppUtils.getIntegerRes(AppUtils.getResourceId("delayed_login_duration", "integer")));
    }

    @Override
    public void setPresenter(SwitchAccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing when no popup exists or it is already hidden, so touch handlers and
     * onDestroyView can call it without checking.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The int overload of setText treats the value as a string resource id.
        titleView.setText(AppUtils.getResourceId("login_game", "string"));
        updateAccountDisplay();
    }

    @Override
    public void onClick(View v) {
        // The ids come from a run-time lookup, so an if-chain is used where a switch could not be.
        if (v.getId() == AppUtils.getResourceId("switch_account_ll", "id")) {
            togglePopup();
        } else if (v.getId() == AppUtils.getResourceId("other_login_way_iv", "id")) {
            // Finishing after starting the new activity takes this one off the back stack, so back
            // does not return here.
            getActivity().startActivity(LoginActivity.createIntent(getActivity(), true));
            getActivity().finish();
        } else if (v.getId() == AppUtils.getResourceId("login_btn", "id")) {
            startLogin();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key name comes from a string resource; when no value is stored under it,
            // accountInfo stays null.
            accountInfo = bundle.getParcelable(AppUtils.getString(AppUtils.getResourceId("key_account_info", "string")));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_switch_loggedin_account", "layout"), container, false);
        view.setOnTouchListener(this);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes the popup while its anchor view is being torn down.
        dismissPopup();
        // So is the logging-in dialog, once the login has moved on to another screen.
        if (loggingInDialog != null && loggingInDialog.isShowing()) {
            loggingInDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Touching anywhere in the activity content dismisses the popup
        FrameLayout contentFrame = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's root layout; if the content
        // frame were empty, getChildAt would return null and the next line would throw.
        View content = contentFrame.getChildAt(0);
        content.setOnTouchListener(new PopupDismissTouchListener(this));
        // This replaces the touch listener set in onCreateView with one that returns false.
        getView().setOnTouchListener(new ConsumeTouchListener(this));
        // Focusable in touch mode must be set before requestFocus, or the view cannot take focus
        // in touch mode and the key listener would never see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }
}
