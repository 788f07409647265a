/*
 * Presenter contract for visitor registration; register() starts the request.
 */
package com.talvemex.fqgamesdk.login.visitor;

import com.talvemex.fqgamesdk.base.BasePresenter;

public interface VisitorRegisterPresenter extends BasePresenter {
    void register();
}
