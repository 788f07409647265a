/*
 * Handles the single reply to a bind request from AskBindPhoneFragment, reading only the head's
 * response code and the fragment's account. On success it saves the account row again with the
 * phone through AccountDao, then toasts and closes the screen. Known failure codes each toast
 * their own text.
 */
package com.talvemex.fqgamesdk.login.phone.bind;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 绑定手机结果: a bound number is saved with the account and the login screen closes; a refusal
 * only toasts, and the prompt stays.
 */
class BindPhoneObserver implements Observer<ResultContent<JSONObject>> {
    final AskBindPhoneFragment fragment;
    /**
     * The number as it was when bind was tapped; this is what is saved on success.
     */
    final String phone;

    BindPhoneObserver(AskBindPhoneFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResultContent<JSONObject> resultContent) {
        // The reply body is never read; only the code chooses a branch.
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                AccountInfo account = fragment.account;
                // Saved before finishActivity, so the phone is stored even though the screen then
                // closes.
                AccountDao.saveAccount(account.getUid(), account.getAccount(), account.getPwd(), account.getToken(),
                        account.getLoginType(), phone);
                ToastUtil.showToast(AppUtils.getResourceId("bind_phone_success", "string"));
                fragment.finishActivity();
                break;
            case ResponseCodeConstant.BindPhone.PHONE_EXIST:
                ToastUtil.showToast(AppUtils.getResourceId("phone_exist", "string"));
                break;
            case ResponseCodeConstant.BindPhone.BIND_PHONE_FAIL:
                ToastUtil.showToast(AppUtils.getResourceId("bind_phone_fail", "string"));
                break;
            case "30010":
                ToastUtil.showToast(AppUtils.getResourceId("request_params_error", "string"));
                break;
            // Any other code shows nothing and leaves the prompt open for another try.
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any network or parse failure gives this one toast; the prompt stays, so bind can be
        // tapped again.
        ToastUtil.showToast(AppUtils.getResourceId("login_fail_please_check_network", "string"));
    }

    @Override
    public void onComplete() {
    }
}
