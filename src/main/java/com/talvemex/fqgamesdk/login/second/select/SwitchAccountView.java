/*
 * Ties the account-switch view to SwitchAccountPresenter through BaseView's type parameter and
 * adds no methods.
 */
package com.talvemex.fqgamesdk.login.second.select;

import com.talvemex.fqgamesdk.base.BaseView;

public interface SwitchAccountView extends BaseView<SwitchAccountPresenter> {
}
