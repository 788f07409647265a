/*
 * Wires the login-again model and fragment into PhoneRegisterPresenterImpl, which holds all the
 * logic.
 */
package com.talvemex.fqgamesdk.login.phone.again;

import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterPresenterImpl;

public class PhoneLoginAgainPresenterImpl extends PhoneRegisterPresenterImpl {

    public PhoneLoginAgainPresenterImpl(PhoneLoginAgainModelImpl model, PhoneLoginAgainFragment view) {
        // The parent takes the view first and the model second.
        super(view, model);
    }
}
