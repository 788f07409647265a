/*
 * Turns a balance query response into text on the view. Only a SUCCESS response code updates the
 * screen; other codes and stream errors leave the balance view as it was. When both the balance
 * and the gift currency are present, the two are summed before display.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PlatformBalanceObserver implements Observer<ResultContent<ResultGetPlatformBalanceBody>> {

    final LocalPayPresenterImpl presenter;

    PlatformBalanceObserver(LocalPayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultContent<ResultGetPlatformBalanceBody> result) {
        handlePlatformBalance(result);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * 处理平台币余额查询结果
     */
    public void handlePlatformBalance(ResultContent<ResultGetPlatformBalanceBody> result) {
        // Calling equals on the constant keeps a null response code from throwing.
        if (ResponseCodeConstant.SUCCESS.equals(result.getHead().getResponseCode())) {
            // 显示余额
            if (result.getBody().getBalance() != null && result.getBody().getGiftCurrency() != null) {
                try {
                    // Example: a balance of "10.5" and a gift of "2" add to 12.5 and display as
                    // "12.5". Because double addition rounds, "0.1" and "0.2" display as
                    // "0.30000000000000004".
                    double balance = Double.parseDouble(result.getBody().getBalance());
                    double giftCurrency = Double.parseDouble(result.getBody().getGiftCurrency());
                    String totalBalance = String.valueOf(giftCurrency + balance);
                    presenter.view.showPlatformBalance(totalBalance);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // If either field is null, the balance string is shown as is, without the gift
                // amount.
                presenter.view.showPlatformBalance(result.getBody().getBalance());
            }
        }
    }
}
