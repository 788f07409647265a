/*
 * Connection-failure callback that GoogleLoginActivity registers through enableAutoManage; it
 * holds that activity, and its handler takes no action on a failed connection.
 */
package com.talvemex.fqgamesdk.login.google;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    final GoogleLoginActivity activity;

    ConnectionFailureListener(GoogleLoginActivity googleLoginActivity) {
        this.activity = googleLoginActivity;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
}
