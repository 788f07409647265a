/*
 * Presenter contract whose submitPhone handles the number entered on the screen.
 */
package com.talvemex.fqgamesdk.login.phone;

import com.talvemex.fqgamesdk.base.BasePresenter;

public interface PhoneLoginPresenter extends BasePresenter{
    void submitPhone();
}
