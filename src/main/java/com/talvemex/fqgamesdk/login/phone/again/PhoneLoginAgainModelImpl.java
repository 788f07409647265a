package com.talvemex.fqgamesdk.login.phone.again;

import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterModelImpl;

/**
 * The code request and the code login are those of the register screen.
 */
public class PhoneLoginAgainModelImpl extends PhoneRegisterModelImpl {
}
