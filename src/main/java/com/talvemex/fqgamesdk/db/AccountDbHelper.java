/*
 * Opens fq_account.db at version 1 and creates the account table the first time the file is made.
 * Each row keeps account, password, token, login type, phone and an integer timestamp.
 */
package com.talvemex.fqgamesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 已登录账号数据库: one row per uid in the table "account"
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "fq_account.db";
    private static final int DB_VERSION = 1;

    public AccountDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because uid is the primary key, a plain insert of a uid that already exists fails with a
        // constraint error.
        db.execSQL("CREATE TABLE account (uid TEXT PRIMARY KEY, account TEXT, pwd TEXT, token TEXT,"
                + " login_type TEXT, phone TEXT, timestamp INTEGER)");
    }

    /**
     * Runs only when DB_VERSION rises above the stored version; while the version stays 1 it is
     * never called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
