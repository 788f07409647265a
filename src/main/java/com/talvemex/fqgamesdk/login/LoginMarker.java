/*
 * Declares no members; implementing it adds no methods or behavior.
 */
package com.talvemex.fqgamesdk.login;

public interface LoginMarker {
}
