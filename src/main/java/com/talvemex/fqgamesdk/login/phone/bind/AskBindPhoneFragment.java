/*
 * Shows a phone field, a no-remind box and two buttons for an account passed in as a Parcelable
 * argument. Bind sends the account's name, password and the typed number through RetrofitUtils and
 * leaves the outcome to BindPhoneObserver, which reads account and calls finishActivity. Skip
 * stores the checkbox in ConfigStore and closes the host activity at once, sending nothing to the
 * server.
 */
package com.talvemex.fqgamesdk.login.phone.bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ConfigStore;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;

/**
 * 提示绑定手机: after a login of an account without a phone, binds a number to it or skips; the
 * "no remind again" choice is kept for later logins.
 */
public class AskBindPhoneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-visible so BindPhoneObserver can save it together with the new phone.
     */
    AccountInfo account;
    private EditText phoneEdit;
    private CheckBox noRemindAgainBox;

    final void finishActivity() {
        // Ends the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name at runtime, so the layout must use exactly these names.
        if (v.getId() == AppUtils.getResourceId("bind_btn", "id")) {
            // The number is captured here, so later edits to the field do not change what the
            // observer saves.
            String phone = phoneEdit.getText().toString().trim();
            RetrofitUtils.getInstance().bindPhone(RequestBuilder.getInstance().bindPhoneRequest(account.getAccount(),
                    account.getPwd(), phone), new BindPhoneObserver(this, phone));
        } else if (v.getId() == AppUtils.getResourceId("skip_btn", "id")) {
            String keyNoRemindAgain = AppUtils.getString(AppUtils.getResourceId("key_no_remind_again", "string"));
            // Stored whether checked or not, so unchecking clears an earlier true.
            ConfigStore.getInstance().saveBoolean(keyNoRemindAgain, noRemindAgainBox.isChecked());
            finishActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments must hold the account under the key named by
        // key_account_info.
        account = getArguments().getParcelable(AppUtils.getString(AppUtils.getResourceId("key_account_info", "string")));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_ask_bind_phone", "layout"), container, false);
        view.setOnTouchListener(this);
        phoneEdit = view.findViewById(AppUtils.getResourceId("phone_num_et", "id"));
        noRemindAgainBox = view.findViewById(AppUtils.getResourceId("no_remind_again_cb", "id"));
        view.findViewById(AppUtils.getResourceId("bind_btn", "id")).setOnClickListener(this);
        view.findViewById(AppUtils.getResourceId("skip_btn", "id")).setOnClickListener(this);
        return view;
    }
}
