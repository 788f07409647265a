/*
 * Runnable that passes the fragment's accountInfo to its presenter's loginWithAccount at the
 * moment it runs; startLogin posts it.
 */
package com.talvemex.fqgamesdk.login.second.select;

class DelayedLoginTask implements Runnable {
    final SwitchLoggedinAccountFragment fragment;

    DelayedLoginTask(SwitchLoggedinAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.loginWithAccount(fragment.accountInfo);
    }
}
