/*
 * Starts the platform-currency deduction for the fragment's stored payment info when the
 * fragment's delayed post fires.
 */
package com.talvemex.fqgamesdk.pay.local;

class DelayedPayRunnable implements Runnable {

    final LocalPayFragment fragment;

    DelayedPayRunnable(LocalPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.deductPlatformCurrency(fragment.paymentInfo);
    }
}
