/*
 * Hands itself to the view in its constructor. On start it asks the model for the last account and
 * shows it only when one exists; a null result means nothing is shown.
 */
package com.talvemex.fqgamesdk.login.first;

import com.talvemex.fqgamesdk.bean.AccountInfo;

public class FirstLoginPresenterImpl implements FirstLoginPresenter {
    private FirstLoginView view;
    private FirstLoginModel model;

    public FirstLoginPresenterImpl(FirstLoginView view, FirstLoginModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        AccountInfo account = model.getLastAccount();
        if (account != null) {
            view.showLastAccount(account);
        }
    }
}
