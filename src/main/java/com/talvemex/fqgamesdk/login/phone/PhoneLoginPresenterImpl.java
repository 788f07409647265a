/*
 * Validates the number from the view and starts a server check with a PhoneCheckObserver that
 * reports back through the same view. The constructor registers itself with the view, so creating
 * it is enough to wire up the screen.
 */
package com.talvemex.fqgamesdk.login.phone;

import android.text.TextUtils;

import com.talvemex.fqgamesdk.utils.AppUtils;

public class PhoneLoginPresenterImpl implements PhoneLoginPresenter {
    PhoneLoginView view;
    private PhoneLoginModel model;

    public PhoneLoginPresenterImpl(PhoneLoginView view, PhoneLoginModel model) {
        this.model = model;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void submitPhone() {
        String phoneString = view.getPhoneNumber();
        // Checks run in order: empty first, then format through AppUtils.isPhoneNumber; only a
        // number that passes both reaches the model.
        if (TextUtils.isEmpty(phoneString)) {
            view.showToast(AppUtils.getString(AppUtils.getResourceId("phone_number_can_not_be_empty", "string")));
        } else if (!AppUtils.isPhoneNumber(phoneString)) {
            view.showToast(AppUtils.getString(AppUtils.getResourceId("please_enter_the_correct_phone_number", "string")));
        } else {
            model.checkPhone(phoneString, new PhoneCheckObserver(this
                    , phoneString));
        }

    }
}
