/*
 * Declares no members; it serves only as a type that classes can implement.
 */
package com.talvemex.fqgamesdk.pay.local;

public interface LocalPayMarker {
}
