/*
 * Source of the most recently logged-in account for the first login screen.
 */
package com.talvemex.fqgamesdk.login.first;

import com.talvemex.fqgamesdk.bean.AccountInfo;

public interface FirstLoginModel {
    /**
     * The account that logged in last, or null when none is saved.
     */
    AccountInfo getLastAccount();
}
