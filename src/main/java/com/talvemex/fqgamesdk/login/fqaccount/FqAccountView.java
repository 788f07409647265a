/*
 * View side of account login: lets the presenter toast, show or hide the logging-in state, and
 * close the activity.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

import com.talvemex.fqgamesdk.base.BaseView;

public interface FqAccountView extends BaseView<FqAccountPresenter> {
    void showToast(String msg);

    void showLoggingIn();

    void hideLoggingIn();

    void finishActivity();
}
