/*
 * Runs a Google sign-in and hands the signed-in account to FqGame.googleLogin. onCreate builds
 * sign-in options that request email, id and an ID token for the configured server client id, then
 * builds an auto-managed GoogleApiClient and at once launches the sign-in intent while a progress
 * dialog is shown. onActivityResult reads the result for the sign-in request code, then either
 * reports failure through FqGameHandler.loginCallback or forwards the account, and finishes in
 * both cases. The progress dialog, client and options are static, so every instance and signOut
 * share them.
 */
package com.talvemex.fqgamesdk.login.google;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.common.FqGame;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleLoginActivity extends FragmentActivity {
    public static ProgressDialog progressDialog;
    public static int googleSignInRequestCode = 1001;
    public static int signInRequestCode = 1002;
    public static int purchaseRequestCode = 10001;
    public static GoogleSignInClient signInClient;
    public static GoogleSignInOptions signInOptions;
    public static String serverClientId = AppConfig.googleServerClientId;
    public GoogleApiClient apiClient;
    public int retryLimit = 10;

    /**
     * Builds a client from the static options, so it uses whatever options configureSignIn last
     * built.
     */
    public static void signOut(Activity activity) {
        signInClient = GoogleSignIn.getClient(activity, signInOptions);
        signInClient.signOut().addOnCompleteListener(activity, new SignOutListener());
    }

    private void configureSignIn() {
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestIdToken(serverClientId).build();
        this.apiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new ConnectionFailureListener(this)).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();
        startSignIn();
    }

    private void showProgress() {
        runOnUiThread(new ShowProgressTask(this));
    }

    final void hideProgress() {
        runOnUiThread(new HideProgressTask(this));
    }

    public void startSignIn() {
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(this.apiClient), signInRequestCode);
        showProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            GoogleSignInResult signInResultFromIntent = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result and an unsuccessful one are both reported as a Google login failure.
            if (signInResultFromIntent != null && signInResultFromIntent.isSuccess()) {
                GoogleSignInAccount signInAccount = signInResultFromIntent.getSignInAccount();
                if (signInAccount != null) {
                    hideProgress();
                    // The result is set and the activity finished before the server login starts;
                    // the server outcome reaches the game only through LoginResultCallback.
                    setResult(2);
                    finish();
                    FqGame.googleLogin(signInAccount, new LoginResultCallback(this));
                } else {
                    FqGameHandler.loginCallback.onFail("Google Login failure");
                    hideProgress();
                    finish();
                }
            } else {
                FqGameHandler.loginCallback.onFail("Google Login failure");
                finish();
            }
        }
        // Runs for every request code, so the dialog is also dismissed when the result belongs to
        // another request.
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        // With an empty server client id, no sign-in starts and only the layout is shown.
        if (!serverClientId.equals("")) {
            configureSignIn();
        }
    }
}
