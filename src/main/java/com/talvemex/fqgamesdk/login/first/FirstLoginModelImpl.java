/*
 * Reads saved accounts through AccountDao and AccountCursor and returns only the first row, or
 * null when the table is empty.
 */
package com.talvemex.fqgamesdk.login.first;

import com.talvemex.fqgamesdk.bean.AccountInfo;
import com.talvemex.fqgamesdk.db.AccountCursor;
import com.talvemex.fqgamesdk.db.AccountDao;

public class FirstLoginModelImpl implements FirstLoginModel {

    @Override
    public AccountInfo getLastAccount() {
        // Accounts come newest first, so the first row is the last login.
        AccountCursor cursor = new AccountCursor(AccountDao.queryAccounts());
        AccountInfo account = cursor.moveToFirst() ? cursor.getAccountInfo() : null;
        // The cursor is closed before returning so no database cursor stays open.
        cursor.close();
        return account;
    }
}
