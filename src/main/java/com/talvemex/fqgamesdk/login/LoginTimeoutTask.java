package com.talvemex.fqgamesdk.login;

class LoginTimeoutTask implements Runnable {
    final LoginActivity activity;
    LoginTimeoutTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.autoLogin();
    }
}
