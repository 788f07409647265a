/*
 * Empty marker interface in the payment package, declaring no methods.
 */
package com.talvemex.fqgamesdk.pay;

public interface PayNavigator {
}
