/*
 * Adapts a list of stored accounts to rows in a RecyclerView. Each row shows the account's name
 * and login-type icon, and its two click targets report the bound position to the package-private
 * listener. The adapter keeps the list it is given, so its size decides the item count and whether
 * clear buttons show.
 */
package com.talvemex.fqgamesdk.login.second.select;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.utils.AppUtils;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {
    private List<AccountInfo> accountList;
    AccountActionListener listener;

    public AccountAdapter(List<AccountInfo> accountList) {
        this.accountList = accountList;
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAccountViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAccountViewHolder is the only source of holders and always
        // returns an AccountViewHolder.
        bindAccountViewHolder((AccountViewHolder) holder, position);
    }

    public void bindAccountViewHolder(AccountViewHolder holder, final int position) {
        // The listener must be assigned before any row is clicked; both click handlers call it
        // directly.
        AccountInfo info = accountList.get(position);
        holder.bindAccount(info.getAccount(), info.getLoginType());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The position is captured when the row is bound, so a click reports that value.
                listener.onAccountSelected(position);
            }
        });
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccountCleared(position);
            }
        });

        // The last remaining account cannot be cleared
        if (accountList.size() == 1) {
            holder.clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public AccountViewHolder createAccountViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
        View view = inflater.inflate(AppUtils.getResourceId("item_loggedin_account", "layout"), parent, false);
        return new AccountViewHolder(view);
    }
}
