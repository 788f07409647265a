/*
 * Row holder for an account list: it shows one account string and, when the whole row is tapped,
 * passes that row's position to the AccountListener.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvemex.fqgamesdk.utils.AppUtils;

public class AccountViewHolder extends RecyclerView.ViewHolder {
    AccountListener listener;
    private TextView nameView;
    /**
     * Set by bind and read by the click handler, so a recycled row reports its latest position,
     * not the one it had when it was created.
     */
    int position;

    public AccountViewHolder(View view, AccountListener accountListener) {
        super(view);
        this.listener = accountListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccountSelected(position);
            }
        });
        this.nameView = view.findViewById(AppUtils.getResourceId("fq_account_tv", "id"));
    }

    public void bind(String account, int position) {
        this.position = position;
        this.nameView.setText(account);
    }
}
