/*
 * Empty interface declaring no members.
 */
package com.talvemex.fqgamesdk.login.phone.register;

public interface PhoneRegisterTag {
}
