/*
 * Empty marker interface in the phone login package; it declares no methods.
 */
package com.talvemex.fqgamesdk.login.phone;

public interface PhoneLoginListener {
}
