/*
 * View side of the first login screen, with a FirstLoginPresenter and a single display call.
 */
package com.talvemex.fqgamesdk.login.first;

import com.talvemex.fqgamesdk.base.BaseView;
import com.talvemex.fqgamesdk.bean.AccountInfo;

public interface FirstLoginView extends BaseView<FirstLoginPresenter> {
    /**
     * 显示上次登录的账号
     */
    void showLastAccount(AccountInfo account);
}
