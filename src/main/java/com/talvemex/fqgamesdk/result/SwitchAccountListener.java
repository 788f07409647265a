/*
 * A single hook, onLogout, with no account data passed along.
 */
package com.talvemex.fqgamesdk.result;

/**
 * 切换账号监听
 */
public interface SwitchAccountListener {
    void onLogout();
}
