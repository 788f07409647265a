/*
 * Stand-in for the TalkingData game-analytics account, which can't be had here. It keeps what
 * the game reports about the account and logs each change.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public enum AccountType {
        ANONYMOUS, REGISTERED
    }

    private static final String TAG = "TDGAAccount";

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TAG, "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        Log.i(TAG, accountId + " accountType " + type);
    }

    /**
     * Only logged, and nothing beyond the id is kept, so no level reaches TalkingData.
     */
    public void setLevel(int level) {
        Log.i(TAG, accountId + " level " + level);
    }

    public void setGameServer(String gameServer) {
        Log.i(TAG, accountId + " gameServer " + gameServer);
    }

    public void setAccountName(String accountName) {
        Log.i(TAG, accountId + " accountName " + accountName);
    }
}
