/*
 * Wraps a cursor over the account table and turns its current row into an AccountInfo by reading
 * each column by name. The caller must move the cursor onto a row first, and closing the wrapper
 * closes the wrapped cursor.
 */
package com.talvemex.fqgamesdk.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.talvemex.fqgamesdk.bean.AccountInfo;

public class AccountCursor extends CursorWrapper {
    public AccountCursor(Cursor cursor) {
        super(cursor);
    }

    public AccountInfo getAccountInfo() {
        // These column names must match the keys AccountDao.saveAccount writes, including
        // login_type.
        String uid = getString(getColumnIndex("uid"));
        String account = getString(getColumnIndex("account"));
        String pwd = getString(getColumnIndex("pwd"));
        String token = getString(getColumnIndex("token"));
        String loginType = getString(getColumnIndex("login_type"));
        String phone = getString(getColumnIndex("phone"));
        long timestamp = getLong(getColumnIndex("timestamp"));

        return new AccountInfo(uid, account, pwd, token, loginType, phone, timestamp);
    }
}
