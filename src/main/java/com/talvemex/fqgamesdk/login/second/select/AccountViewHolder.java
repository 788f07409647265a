/*
 * Holds one account row's views, looked up by name when the holder is created. bindAccount picks
 * the small icon from the login type and sets the account name. itemLayout and clearButton are
 * public so the adapter can attach click listeners.
 */
package com.talvemex.fqgamesdk.login.second.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvemex.fqgamesdk.utils.AppUtils;

public class AccountViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout itemLayout;
    private ImageView accountTypeIcon;
    private TextView accountNameText;
    public Button clearButton;

    public AccountViewHolder(View itemView) {
        super(itemView);

        // The row layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        itemLayout = (RelativeLayout) itemView;
        accountTypeIcon = itemView.findViewById(AppUtils.getResourceId("account_type_icon_iv", "id"));
        accountNameText = itemView.findViewById(AppUtils.getResourceId("logged_in_account_tv", "id"));
        clearButton = itemView.findViewById(AppUtils.getResourceId("clear_btn", "id"));

    }

    public void bindAccount(String account, String type) {
        // The resource string is the receiver of equals, so a null type falls through to the phone
        // icon.
        if (AppUtils.getString(AppUtils.getResourceId("login_type_visitor", "string")).equals(type)) {
            accountTypeIcon.setImageResource(AppUtils.getResourceId("iv_visitor_login_small", "drawable"));
        } else if (AppUtils.getString(AppUtils.getResourceId("login_type_fq_account", "string")).equals(type)) {
            accountTypeIcon.setImageResource(AppUtils.getResourceId("iv_fq_account_login_small", "drawable"));
        } else {
            accountTypeIcon.setImageResource(AppUtils.getResourceId("iv_phone_login_small", "drawable"));
        }
        accountNameText.setText(account);
    }
}
