/*
 * Runnable that triggers auto login on the activity's presenter; the presenter is read when run,
 * not when the task is constructed.
 */
package com.talvemex.fqgamesdk.login;

class DelayedLoginTask implements Runnable {
    final LoginActivity activity;
    DelayedLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.autoLogin();
    }
}
