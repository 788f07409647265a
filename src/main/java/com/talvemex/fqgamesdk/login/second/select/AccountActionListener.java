/*
 * Row callbacks that the adapter fires with the clicked row's position.
 */
package com.talvemex.fqgamesdk.login.second.select;

interface AccountActionListener {
    void onAccountSelected(int position);
    void onAccountCleared(int position);
}
