/*
 * Android CountDownTimer that writes the remaining whole seconds onto the fragment's get-code
 * button. When it finishes, it restores the button to the width saved before the count-down.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
    final int buttonWidth;
    final PhoneRegisterFragment fragment;

    SmsCountDownTimer(PhoneRegisterFragment phoneRegisterFragment, long millisInFuture, long countDownInterval, int width) {
        super(millisInFuture, countDownInterval);
        this.fragment = phoneRegisterFragment;
        this.buttonWidth = width;
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59950 ms remaining shows 59.
        this.fragment.getCodeButton.setText((millisUntilFinished / 1000) + "");
    }

    public void onFinish() {
        this.fragment.restoreGetCodeButton(this.buttonWidth);
    }
}
