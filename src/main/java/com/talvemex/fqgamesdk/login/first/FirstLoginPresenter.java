package com.talvemex.fqgamesdk.login.first;

import com.talvemex.fqgamesdk.base.BasePresenter;

/**
 * start() offers the last saved account when there is one.
 */
public interface FirstLoginPresenter extends BasePresenter {
}
