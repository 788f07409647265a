/*
 * Connects the view and the model. The constructor registers itself on the view, and each action
 * forwards to the model with a new observer that holds this presenter. The observers then report
 * back through its view field.
 */
package com.talvemex.fqgamesdk.pay.local;

import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;

public class LocalPayPresenterImpl implements LocalPayPresenter {

    /**
     * Package-visible so the observers can call back into the view.
     */
    LocalPayView view;

    private LocalPayModel model;

    public LocalPayPresenterImpl(LocalPayModel model, LocalPayView view) {
        this.model = model;
        this.view = view;
        // Because setPresenter runs here, the view has its presenter as soon as this object is
        // built.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryPlatformBalance(String uid) {
        model.queryPlatformBalance(uid, new PlatformBalanceObserver(this));
    }

    @Override
    public void deductPlatformCurrency(PaymentInfo paymentInfo) {
        model.deductPlatformCurrency(paymentInfo, new DeductObserver(this));
    }

    @Override
    public void requestWebPayUrl(PaymentInfo paymentInfo) {
        model.requestWebPayUrl(paymentInfo, new WebPayUrlObserver(this));
    }
}
