/*
 * Runnable posted by showLoggingIn after a delay; when it runs, it logs in with the fragment's
 * current phone number.
 */
package com.talvemex.fqgamesdk.login.phone.register;

class DelayedLoginTask implements Runnable {
    final PhoneRegisterFragment fragment;

    DelayedLoginTask(PhoneRegisterFragment phoneRegisterFragment) {
        this.fragment = phoneRegisterFragment;
    }

    public void run() {
        this.fragment.presenter.login(this.fragment.phoneNum);
    }
}
