/*
 * Dismisses the shared GoogleLoginActivity progress dialog on the UI thread, and does nothing when
 * no dialog exists or it is not showing.
 */
package com.talvemex.fqgamesdk.login.google;

class HideProgressTask implements Runnable {
    final GoogleLoginActivity activity;

    HideProgressTask(GoogleLoginActivity googleLoginActivity) {
        this.activity = googleLoginActivity;
    }

    @Override
    public void run() {
        if (GoogleLoginActivity.progressDialog != null && GoogleLoginActivity.progressDialog.isShowing()) {
            GoogleLoginActivity.progressDialog.dismiss();
        }
    }
}
