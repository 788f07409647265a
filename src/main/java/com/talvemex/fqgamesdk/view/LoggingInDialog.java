/*
 * AlertDialog built entirely in the constructor: a message and one negative button, with both
 * texts looked up by resource name.
 */
package com.talvemex.fqgamesdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvemex.fqgamesdk.utils.AppUtils;

/**
 * 正在登录对话框: says that login is under way; its switch-account button closes it and tells the
 * listener, which cancels the pending login.
 */
public class LoggingInDialog extends AlertDialog {

    public interface OnSwitchAccountListener {
        void onClick(LoggingInDialog dialog);
    }

    public LoggingInDialog(Activity activity, final OnSwitchAccountListener listener) {
        super(activity);
        setMessage(AppUtils.getString(AppUtils.getResourceId("logging_in", "string")));
        // The back key and outside taps cannot close it; only the button or code can.
        setCancelable(false);
        setButton(BUTTON_NEGATIVE, AppUtils.getString(AppUtils.getResourceId("switch_account", "string")),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself after a button click, so the listener
                        // receives a dialog that is already closing.
                        listener.onClick(LoggingInDialog.this);
                    }
                });
    }
}
