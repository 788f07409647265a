/*
 * Connects PayView to PayCheckModel. The constructor binds itself to the view, and start() sends
 * the pay check for the view's uid.
 */
package com.talvemex.fqgamesdk.pay;

/**
 * Presenter
 */
public class PayPresenterImpl implements PayPresenter {

    PayView      view;
    private PayCheckModel model;

    public PayPresenterImpl(PayView view, PayCheckModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The uid is read at call time, so the view must already hold its payment info.
        model.checkPay(view.getUid(), new PayCheckObserver(this));
    }

}
