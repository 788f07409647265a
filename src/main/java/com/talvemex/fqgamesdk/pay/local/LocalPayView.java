/*
 * Callbacks the presenter's observers use to update the payment screen: the balance text, the web
 * pay page, and the final success or failure.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.base.BaseView;

public interface LocalPayView extends BaseView<LocalPayPresenter> {

    void showPlatformBalance(String balance);

    void onPayFail(String retMsg);

    void showWebPay(String payUrl);

    void onPaySuccess();
}
