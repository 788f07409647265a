/*
 * Declares no methods; it is an empty interface in this package.
 */
package com.talvemex.fqgamesdk.login.second.select;

public interface SwitchAccountMarker {
}
