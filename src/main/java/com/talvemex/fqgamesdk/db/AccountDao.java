/*
 * Saves and lists login records in the SQLite table account through AccountDbHelper. saveAccount
 * updates or inserts by uid and always refreshes the timestamp, so saving an existing account
 * moves it to the top of queryAccounts' newest-first order.
 */
package com.talvemex.fqgamesdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.talvemex.fqgamesdk.utils.AppUtils;

import java.util.Date;

public class AccountDao {

    /**
     * Returns an open cursor that the caller must close. The helper stays open here because the
     * returned cursor still reads through it.
     */
    public static Cursor queryAccounts() {
        AccountDbHelper helper = new AccountDbHelper(AppUtils.getContext());
        SQLiteDatabase database = helper.getWritableDatabase();
        //该方法返回了一条SQL语句:"SELECT * FROM account ORDER BY timestamp DESC"
        return database.query("account", null, null, null, null, null, "timestamp DESC");
    }

    public static void saveAccount(@NonNull String uid, @NonNull String account, @NonNull String pwd, @NonNull String token, @NonNull String loginType, @NonNull String phone) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("account", account);
        values.put("pwd", pwd);
        values.put("token", token);
        // Current epoch milliseconds. For example, saving uid A and then uid B puts B first, and
        // saving A again afterwards gives A a larger value, so A sorts first again.
        values.put("timestamp", new Date().getTime());
        values.put("login_type", loginType);
        values.put("phone", phone);

        AccountDbHelper helper = new AccountDbHelper(AppUtils.getContext());
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = database.query("account", null, "uid = ?", new String[]{uid}, null, null, null);
        // Looking up the uid first keeps at most one row per uid. A repeated save overwrites all
        // seven columns instead of adding a row.
        if (cursor.getCount() > 0) {
            //update
            database.update("account", values, "uid = ?", new String[]{uid});
        } else {
            //insert
            database.insert("account", null, values);
        }
        cursor.close();
        // Closed after the cursor so no open cursor is left on a closed database.
        helper.close();
    }
}
