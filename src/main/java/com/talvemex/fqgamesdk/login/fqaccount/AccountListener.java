/*
 * Callback receiving the clicked row's position as an int index.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

/**
 * Told which account row was clicked.
 */
public interface AccountListener {
    void onAccountSelected(int position);
}
