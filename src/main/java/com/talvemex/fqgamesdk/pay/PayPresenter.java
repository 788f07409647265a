/*
 * Presenter contract for payment, adding nothing beyond BasePresenter.
 */
package com.talvemex.fqgamesdk.pay;

import com.talvemex.fqgamesdk.base.BasePresenter;

public interface PayPresenter extends BasePresenter {

}
