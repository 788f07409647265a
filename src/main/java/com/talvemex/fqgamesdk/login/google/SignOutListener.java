/*
 * Completion listener that signOut attaches to the Google sign-out task; it takes no action when
 * the task finishes.
 */
package com.talvemex.fqgamesdk.login.google;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class SignOutListener implements OnCompleteListener<Void> {
    SignOutListener() {
    }

    public void onComplete(@NonNull Task<Void> task) {
    }
}
