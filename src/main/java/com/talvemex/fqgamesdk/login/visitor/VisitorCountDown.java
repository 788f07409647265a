/*
 * Runs the visitor screen's wait. Each tick updates its label, and when the time runs out the
 * registered uid and token go to the game's login callback and the hosting activity closes. The
 * fields it reads are package-private on the fragment, so uid and token must be stored before
 * start() is called.
 */
package com.talvemex.fqgamesdk.login.visitor;

import android.os.CountDownTimer;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.utils.AppUtils;

class VisitorCountDown extends CountDownTimer {
    final VisitorRegisterFragment fragment;

    VisitorCountDown(VisitorRegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        LoginInfo loginInfo = new LoginInfo(fragment.uid, fragment.token);
        if (null != FqGameHandler.loginCallback) {
            // The trimmed account text is read from the view, which by now shows the generated
            // username.
            AppConfig.account = fragment.accountView.getText().toString().trim();
            FqGameHandler.loginCallback.onSuccess(loginInfo);
        }
        // The activity closes even when no login callback is registered.
        fragment.getActivity().finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: with 4,999 ms left the label shows 4.
        String text = AppUtils.getContext().getString(AppUtils.getResourceId("entering_game", "string"), (millisUntilFinished / 1000) + "");
        fragment.countDownView.setText(text);
    }

}
