/*
 * Empty marker interface for the visitor flow, declaring no methods.
 */
package com.talvemex.fqgamesdk.login.visitor;

public interface VisitorNavigator {
}
