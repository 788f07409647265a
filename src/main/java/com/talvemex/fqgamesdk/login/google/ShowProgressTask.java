/*
 * Runs on the UI thread to create a new progress dialog for the activity, store it in the shared
 * static field and show it with a "Logging..." title.
 */
package com.talvemex.fqgamesdk.login.google;

import android.app.ProgressDialog;

class ShowProgressTask implements Runnable {
    final GoogleLoginActivity activity;

    ShowProgressTask(GoogleLoginActivity googleLoginActivity) {
        this.activity = googleLoginActivity;
    }

    @Override
    public void run() {
        GoogleLoginActivity.progressDialog = new ProgressDialog(this.activity);
        this.activity.hideProgress();
        GoogleLoginActivity.progressDialog.setTitle("Logging...");
        GoogleLoginActivity.progressDialog.show();
    }
}
