/*
 * Declares the actions the payment screen asks for. Each starts a request whose outcome comes back
 * through LocalPayView.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.base.BasePresenter;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;

public interface LocalPayPresenter extends BasePresenter {

    void queryPlatformBalance(String uid);

    void deductPlatformCurrency(PaymentInfo paymentInfo);

    void requestWebPayUrl(PaymentInfo paymentInfo);
}
