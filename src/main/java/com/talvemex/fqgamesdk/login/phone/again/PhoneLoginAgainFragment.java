/*
 * Adds only a factory to PhoneRegisterFragment; layout, input and callbacks all come from the
 * parent, and newInstance sets no arguments.
 */
package com.talvemex.fqgamesdk.login.phone.again;

import com.talvemex.fqgamesdk.login.phone.register.PhoneRegisterFragment;

/**
 * SMS-code login for a number the server already knows; the screen works as the register one.
 */
public class PhoneLoginAgainFragment extends PhoneRegisterFragment {

    public static PhoneLoginAgainFragment newInstance() {
        return new PhoneLoginAgainFragment();
    }
}
